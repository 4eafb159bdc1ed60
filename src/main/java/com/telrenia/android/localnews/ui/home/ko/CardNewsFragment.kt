/*
 * Shows card news in a two-column grid with pull-to-refresh, ad cards mixed in, and empty and
 * no-network views. Each load goes through loadData, which waits for CardNewsRepository and then
 * hands its cards to onNewsLoaded. That method uses the network state and whether the adapter
 * already holds items to choose between showing the list, the empty view, the error view or
 * keeping what is already shown. The first onResume queues a reload through the main-thread
 * handler, while pull-to-refresh calls loadData directly. The error and empty views are created on
 * first need and then reused.
 */
package com.telrenia.android.localnews.ui.home.ko

import app.news.detail.NewsActionListener
import ad.control.AdController
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import app.cardnews.CardNewsRepository
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.callbacks.UiEventHandler as NewsClickHandler
import com.applovin.impl.FeedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import ui.binding.FragmentCardNewsBinding
import app.view.decor.GridItemDecoration as GridSpacingDecoration
import app.util5.dpToPx
import dispatch.MainDispatcherHolder
import app.viewmodel.SharedViewModels as EventBusProvider
import app.viewmodel.EventBus as EventStore
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import app.ui.callbacks2.CallbackDispatcher as NetworkChangeHandler
import app.ui.callbacks2.ActionDispatcher as RefreshUserHandler
import app.ui.callbacks2.UiCallbackHandler as SpanCountProvider
import analytics2.NetworkClient as NetworkUtils
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import app.util5.UpEventUtils as EventTracker
import utils.dp
import app.util5.isRefreshIndicatorVisible
import java.util.ArrayList
import java.util.LinkedList

class CardNewsFragment : BaseOldFeedFragment<ViewBinding>() {
    /**
     * Helpers shared by both load paths: building the adapter list and announcing that a refresh
     * finished.
     */
    companion object {
        /**
         * With ads disabled the cards are copied as they are; otherwise AdController fills players
         * from list, building ad items through the AdCardItem factory passed last. Every caller in
         * this class passes a new, empty list, so adOffset is always 0.
         */
        fun addNewsItems(
            players: ArrayList<NewsModel>,
            list: List<NewsModel>,
            adOffset: Int
        ) {
            if (AdController.isAdsDisabled()) {
                players.addAll(list)
            } else {
                AdController.insertAdsInto(
                    players,
                    list,
                    adOffset,
                    "KR_CardNews_First ",
                    "KR_CardNews_followup_",
                    2,
                    6,
                    { NewsModel.AdCardItem(it) }
                )
            }
        }

        fun postRefreshEndEvent() {
            val event = RefreshEndEvent()
            // The event is posted only when createViewModel returns a store; when it returns null,
            // nothing is posted. Events are keyed by class name, the same keying the observers in
            // setupListeners use.
            val store = EventBusProvider.createViewModel()
            if (store != null) {
                val name = RefreshEndEvent::class.java.name
                store.postEvent(false, name, event)
            }
        }
    }

    /**
     * Both stay null until showError or updateEmptyState first needs them; after that the same
     * instances are reused.
     */
    var errorView: NoNetworkView? = null
    var emptyView: EmptyStateView? = null

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) {
            // Back from the card detail: cards read there are redrawn as read.
            adapter?.notifyDataSetChanged()
        }

    /**
     * Each entry stands for one requested reload; each message with what 1 removes one entry and
     * reloads only if an entry was there.
     */
    val pendingRefreshes = LinkedList<Int>()
    /**
     * The callback runs on the main looper, so the binding and adapter are touched on the UI
     * thread.
     */
    val handler: Handler =
        Handler(Looper.getMainLooper()) { msg ->
            // Each queued request reloads the cards once.
            if (msg.what == 1 && pendingRefreshes.poll() != null) {
                (binding as FragmentCardNewsBinding?)?.swipeRefresh?.isRefreshing = true
                loadData()
            }
            false
        }

    var resumed = false
    var firstShow = true
    /**
     * True only when the exposure tracker exists and reports load-more as enabled; a null tracker
     * gives false. The tracker itself receives this method as a callback in initViews.
     */
    override fun isNotLocalGuide(): Boolean {
        return exposureTracker?.loadMoreDisabled == false
    }
    /**
     * Builds the binding by hand. The id variable holds the view being looked up, so when a lookup
     * fails the exception names that view. Example: if list is found but swipe_refresh is missing,
     * the message names swipe_refresh.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_card_news, null, false)
        var id = R.id.list
        val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (list != null) {
            id = R.id.swipe_refresh
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
            if (swipeRefresh != null) {
                return FragmentCardNewsBinding(view as ConstraintLayout, list, swipeRefresh)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // When detached, the method returns before building anything, so the binding and adapter
        // keep their previous state.
        if (context == null) return

        val context: Context = requireContext()
        // Each click lambda builds a new handler object per event and invokes it with the view and
        // the two further arguments.
        adapter = NewsFeedAdapter(
            context,
            { v, d, t -> NewsClickHandler(this, 1)(v, d, t) },
            { v, d, t -> NewsActionListener(this, 1)(v, d, t) },
            "CardNews"
        )
        (binding as FragmentCardNewsBinding?)?.let {
            val recyclerView: RecyclerView = it.list
            bindRecyclerView(recyclerView, "CardNews")
            recyclerView.itemAnimator = null

            // Two columns; the same layout manager is also handed to the spacing decoration below.
            val layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            val decorationContext = requireContext()
            GridSpacingDecoration(
                decorationContext,
                dpToPx(4).toInt(),
                SpanCountProvider(layoutManager, 3)
            ).apply {
                // The edge gaps are set after construction: 4 dp on top and 5 dp on each side,
                // alongside the 4 dp value passed to the constructor.
                topSpacing = 4.dp.toInt()
                leftSpacing = 5.dp.toInt()
                rightSpacing = 5.dp.toInt()
                recyclerView.addItemDecoration(this)
            }

            // The tracker reads isNotLocalGuide, which reads the tracker back, so it is assigned
            // before the listener is added.
            exposureTracker = ExposureScrollListener("preferenceNews", ::isNotLocalGuide)

            recyclerView.addOnScrollListener(exposureTracker!!)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        (binding as FragmentCardNewsBinding?)?.run {
            // Pull-to-refresh reloads directly, without going through the handler queue.
            swipeRefresh.setOnRefreshListener { loadData() }
            if (context != null) {
                swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(
                        requireContext(),
                        com.telrenia.android.localnews.ui.R.color.c5
                    )
                )
            }
            // The indicator starts on; onNewsLoaded turns it off when a load finishes.
            swipeRefresh.isRefreshing = true
        }

        // Both observers are tied to this fragment's lifecycle, with CREATED as the minimum active
        // state, and run on the immediate main dispatcher. If the shared store is unavailable,
        // nothing is observed.
        val networkHandler = NetworkChangeHandler(this, 1)
        val mainDispatcher = MainDispatcherHolder.dispatcher
        val networkDispatcher = mainDispatcher.immediate
        val minActiveState = Lifecycle.State.CREATED
        val networkStore = EventBusProvider.createViewModel()
        if (networkStore != null) {
            val name = NetworkChangeEvent::class.java.name
            networkStore.observeEvent(this, name, minActiveState, networkDispatcher, false, { networkHandler(it) })
        }

        val userHandler = RefreshUserHandler(this, 2)
        val userDispatcher = mainDispatcher.immediate
        val userStore = EventBusProvider.createViewModel()
        if (userStore != null) {
            val name = RefreshUserEvent::class.java.name
            userStore.observeEvent(this, name, minActiveState, userDispatcher, false, { userHandler(it) })
        }
    }

    /**
     * Queues one reload request and replaces any waiting message with a single new one, so several
     * calls made before the handler runs lead to one message.
     */
    override fun onReady() {
        pendingRefreshes.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    override fun shouldShowToolbar(): Boolean {
        // True only when the binding exists and the refresh indicator is showing; a missing
        // binding gives false.
        return (binding as FragmentCardNewsBinding?)?.swipeRefresh?.isRefreshIndicatorVisible() == true
    }

    /**
     * The empty body adds no divider decoration to this list; the gaps between cards come from the
     * spacing decoration in initViews.
     */
    override fun addDividerDecoration(recyclerView: RecyclerView) {

    }

    /**
     * For an empty list it hides the error view and the list and shows the empty view, creating it
     * and attaching it to the root on first use. A non-empty list goes through showList. When
     * detached with an empty list, nothing changes.
     */
    fun updateEmptyState(newsId: Long, list: List<NewsModel>) {
        if (list.isEmpty()) {
            if (context == null) return

            errorView?.visibility = View.GONE
            if (emptyView != null) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView = EmptyStateView(requireContext())
                emptyView?.attachTo((binding as FragmentCardNewsBinding?)?.rootView)
            }

            (binding as FragmentCardNewsBinding?)?.list?.visibility = View.GONE
        } else {
            showList(newsId, list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        adapter?.runPendingActions()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()

        // Only the first resume queues a load; later resumes keep the cards already shown.
        if (firstShow) {
            firstShow = false
            onReady()
        }

        // Logged on every resume, including the first.
        EventTracker.logEvent("KR_CardNews_Show")
    }

    /**
     * Hides both placeholder views, rebuilds the adapter list with ad cards mixed in, and scrolls
     * to newsId only after the adapter has applied the new list.
     */
    fun showList(newsId: Long, list: List<NewsModel>) {
        errorView?.visibility = View.GONE
        (binding as FragmentCardNewsBinding?)?.list?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        val newsList = ArrayList<NewsModel>().apply {
            addNewsItems(this, list, this.size)
        }
        adapter?.submitList(newsList) { scrollToNewsLater(newsId) }
    }

    /**
     * With an empty list, the first call creates the no-network view and hides the list; later
     * calls only show the view again. The retry listener is set on every call. A non-empty list
     * goes to showList instead.
     */
    fun showError(newsId: Long, list: List<NewsModel>) {
        if (list.isEmpty()) {
            if (context == null) return

            if (errorView == null) {
                errorView = NoNetworkView(requireContext())
                errorView?.attachTo((binding as FragmentCardNewsBinding?)?.rootView)

                (binding as FragmentCardNewsBinding?)?.list?.visibility = View.GONE
            }
            errorView?.setOnRetryClick(FeedClickListener(this, 7))
            emptyView?.visibility = View.GONE
            errorView?.visibility = View.VISIBLE
        } else {
            showList(newsId, list)
        }
    }

    /**
     * Scans the adapter list for the first card with this id and posts a scroll to its index, so
     * the scroll runs after pending layout. With no match it does nothing. Ad cards count toward
     * the index because they are part of currentList.
     */
    fun scrollToNews(newsId: Long) {
        adapter?.currentList?.forEachIndexed { index, item ->
            if (item is NewsModel.CardNewsItem && item.news.newsId == newsId) {
                (binding as FragmentCardNewsBinding?)?.list?.post(
                    { (binding as FragmentCardNewsBinding?)?.list?.scrollToPosition(index) }
                )
                return
            }
        }
    }

    /** Loads the cards (a refresh starts from the first page) and shows them; no card is scrolled to. */
    fun loadData(refresh: Boolean = true) {
        // Because the coroutine runs in lifecycleScope, it is cancelled with the fragment's
        // lifecycle, and onNewsLoaded then never runs. Both the handler and pull-to-refresh use
        // the default refresh value of true.
        lifecycleScope.launch {
            CardNewsRepository.loadCardNews(refresh)
            onNewsLoaded(-1L)
        }
    }

    fun scrollToNewsLater(newsId: Long) {
        // -1 means there is no target. Otherwise the scroll waits 500 ms and then looks the card
        // up by id in whatever list the adapter holds at that moment.
        if (newsId != -1L) {
            (binding as FragmentCardNewsBinding?)?.list?.postDelayed({ scrollToNews(newsId) }, 500L)
        }
    }

    /**
     * Stops the refresh indicator, wraps each repository card as a CardNewsItem, and then decides
     * what to show. It does nothing once the fragment is detached.
     */
    fun onNewsLoaded(newsId: Long) {
        if (context == null) return
        (binding as FragmentCardNewsBinding?)?.swipeRefresh?.isRefreshing = false

        val news = CardNewsRepository.cards
        val list = news.map { item -> NewsModel.CardNewsItem(item) }
        adapter?.apply {
            // Offline: keep the current feed, or show the no-network view when nothing is loaded yet
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                // Offline with nothing shown, showError displays the no-network view, or the list
                // if the repository still returned cards.
                if (currentList.isEmpty()) {
                    showError(newsId, list)
                    postRefreshEndEvent()
                } else {
                    postRefreshEndEvent()
                    errorView?.visibility = View.GONE
                    (binding as FragmentCardNewsBinding?)?.list?.visibility = View.VISIBLE
                    emptyView?.visibility = View.GONE

                    // Offline with items already shown, the current list stays and newly loaded
                    // cards are not submitted. An empty load with more than one item rebinds the
                    // last position with an empty payload; for example, 10 items give
                    // notifyItemChanged(9, "").
                    var itemCount = 0
                    if (list.isEmpty()) {
                        itemCount = currentList.size
                        if (itemCount > 1) {
                            notifyItemChanged(itemCount - 1, "")
                        }
                    }

                    if (newsId != -1L) {
                        (binding as FragmentCardNewsBinding?)?.list?.postDelayed({ scrollToNews(newsId) }, 500L)
                    }
                }
            } else {
                // The refresh-end event is posted on every online load, whether or not
                // currentList is empty.
                if (currentList.isEmpty()) {
                    // Online with nothing shown yet, this shows the empty view when no cards came
                    // back and the full list otherwise.
                    updateEmptyState(newsId, list)
                    postRefreshEndEvent()
                } else {
                    postRefreshEndEvent()
                    // An empty load leaves the current list in place and only rebinds the last
                    // item, as in the offline branch. A non-empty load replaces the list, rebuilt
                    // with ads, and scrolls after the update.
                    if (list.isEmpty()) {
                        var itemCount = 0
                        itemCount = currentList.size
                        if (itemCount > 1) {
                            notifyItemChanged(itemCount - 1, "")
                        }
                    } else {
                        errorView?.visibility = View.GONE
                        (binding as FragmentCardNewsBinding?)?.list?.visibility = View.VISIBLE
                        emptyView?.visibility = View.GONE
                        val newsList = ArrayList<NewsModel>().apply {
                            addNewsItems(this, list, this.size)
                        }
                        submitList(newsList) { scrollToNewsLater(newsId) }
                    }
                }
            }
        }
    }
}
