/*
 * Shows one city's local news feed in a swipe-to-refresh list. Every refresh request is added to
 * refreshQueue as an int type, and handler message 1 is removed and then sent again, so at most
 * one such message from this class waits on the main looper at a time. initViews builds the
 * adapter and the exposure scroll listener, queues an initial type-0 refresh and turns the spinner
 * on; every emission of the view model's categoryLiveData then clears isLoading and the spinner.
 * showNews puts a followed city's pending post at the top at most once, passes the list through
 * AdController.insertAds, submits it and then scrolls. setupListeners subscribes to network-change
 * and follow-city events on the shared event bus.
 */
package com.telrenia.android.localnews.ui.home.local

import ad.control.AdController
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.dao.UiCallbackFunction as ExposureCallback
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.tencent.mmkv.MMKV
import ui.binding.RecyclerRefreshBinding
import app.news.detail.NewsActionListener
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import app.home.callbacks.UiEventHandler as FollowCityCallback
import app.home.DispatchHandler as NetworkChangeCallback
import app.home.NewsActionHandler
import app.home.NewsViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import app.refresh.RefreshHandler as HandlerCallback
import app.util5.UpEventUtils
import app.util5.isRefreshIndicatorVisible
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class NorLocalFragment : BaseOldFeedFragment<ViewBinding>() {

    val viewModel = NewsViewModel()

    /**
     * When true at the time showNews submits a list, the list is scrolled to its last item after
     * the submission is applied.
     */
    var hasMore: Boolean = false

    /**
     * A FIFO of refresh types waiting for handler message 1: 0 comes from initViews, and 1 comes
     * from a swipe or from onReady.
     */
    val refreshQueue = LinkedList<Int>()

    /** Set while a queued refresh is loading; the refresh handler waits for it to clear. */
    var isLoading = false

    /**
     * Uses the main looper, so message 1 is handled on the UI thread; onDestroy removes any
     * message 1 still pending.
     */
    val handler: Handler = Handler(Looper.getMainLooper(), HandlerCallback(this, 1))

    var emptyView: NoNetworkView? = null
    /** Set when the no-network view sent the user to the wireless settings; the next available-network event reloads. */
    var pendingNetworkRefresh = false

    var loadingView: EmptyStateView? = null

    /**
     * Read once from the fragment arguments, with a fallback when the argument is missing; it is
     * the key into pendingNewsByCity and is also passed to the adapter.
     */
    val cityId: String by lazy {
        arguments?.getString("cityId") ?: ""
    }

    /**
     * Built into the ad placement names and the analytics event names, for example
     * "Local_<cityName>_Show".
     */
    val cityName: String by lazy {
        arguments?.getString("cityName") ?: "defaultCity"
    }

    companion object {
        /**
         * Shared by every instance and keyed by city id; the AtomicBoolean records whether the
         * paired News has already been put into a list.
         */
        val pendingNewsByCity = HashMap<String, Pair<AtomicBoolean, News>>()

        @JvmStatic
        fun sendRefreshEndEvent() {
            val event = RefreshEndEvent()
            val events = SharedViewModels.get()
            if (events != null) {
                events.postEvent(false, RefreshEndEvent::class.java.name, event)
            }
        }
    }

    /**
     * Returns true only when a tracker exists and its reachedEnd is false, so a null tracker gives
     * false.
     */
    override fun isNotLocalGuide(): Boolean {
        return exposureTracker?.reachedEnd == false
    }

    /**
     * id always holds the last view that was looked up, so the exception names whichever required
     * child is missing: the list or swipe_refresh.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_nor_local_news, null, false)
        var id = R.id.list
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.swipe_refresh
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
            if (refreshLayout != null) {
                return RecyclerRefreshBinding(view as ConstraintLayout, recyclerView, refreshLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The adapter is stored on the fragment before the RecyclerView is given it. The exposure
     * listener is created only when none exists yet, and the one that exists is then added to the
     * list.
     */
    override fun initViews() {
        (binding as RecyclerRefreshBinding?)?.apply {
            bindRecyclerView(recyclerView, "LocalCity")
        }
        val adapter = NewsFeedAdapter(
            requireContext(),
            { v, item, type -> NewsActionListener(this, 2)(v, item, type) },
            NewsActionHandler(this, 3),
            from = "Local"
        )
        this.adapter = adapter
        adapter.cityName = cityName
        adapter.cityId = cityId
        (binding as RecyclerRefreshBinding?)?.apply {
            recyclerView.apply {
                itemAnimator = null
                this.adapter = this@NorLocalFragment.adapter
            }
            if (exposureTracker == null) {
                val tracker = ExposureScrollListener("followCityNews", { ExposureCallback(this@NorLocalFragment, 9)() })
                exposureTracker = tracker
                tracker.resetState()
            }
            exposureTracker?.let { recyclerView.addOnScrollListener(it) }
        }

        // Queues the initial type-0 refresh before the spinner is shown and before the LiveData
        // observer is registered.
        scheduleRefresh(0)

        (binding as RecyclerRefreshBinding?)?.refreshLayout?.isRefreshing = true

        viewModel.categoryLiveData.observe(this) {
            isLoading = false
            (binding as RecyclerRefreshBinding?)?.refreshLayout?.isRefreshing = false
        }

        (binding as RecyclerRefreshBinding?)?.refreshLayout?.apply {
            isRefreshing = true
            setColorSchemeColors(ContextCompat.getColor(requireContext(), UiR.color.c5))
            // A pull-to-refresh queues a type-1 refresh through the same handler path.
            setOnRefreshListener {
                scheduleRefresh(1)
            }
        }
    }

    /**
     * Both subscriptions use Main.immediate with Lifecycle.State.CREATED, and each is skipped when
     * the shared event bus is null.
     */
    override fun setupListeners() {
        super.setupListeners()

        val onNetworkChange = NetworkChangeCallback(this, 13)
        val mainDispatcher = Dispatchers.Main
        val networkDispatcher = mainDispatcher.immediate
        val state = Lifecycle.State.CREATED
        val networkEvents = SharedViewModels.get()
        if (networkEvents != null) {
            networkEvents.observeEvent(this, NetworkChangeEvent::class.java.name, state, networkDispatcher, false, { onNetworkChange(it) })
        }

        val onFollowCity = FollowCityCallback(this, 0)
        val followDispatcher = mainDispatcher.immediate
        val followEvents = SharedViewModels.get()
        if (followEvents != null) {
            followEvents.observeEvent(this, FollowCityEvent::class.java.name, state, followDispatcher, false, { onFollowCity(it) })
        }
    }

    override fun shouldShowToolbar(): Boolean {
        return (binding as RecyclerRefreshBinding?)?.refreshLayout?.isRefreshIndicatorVisible == true
    }

    /**
     * Makes sure the spinner is showing, then queues a type-1 refresh.
     */
    override fun onReady() {
        val binding = binding as RecyclerRefreshBinding?
        if (binding != null && !binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = true
        }
        scheduleRefresh(1)
    }

    /**
     * In showNews, exposureHasMore is the size of the list, which is 1 when a pending post was
     * added and 0 otherwise.
     */
    fun reportExposure(data: ArrayList<NewsModel>, exposure: List<NewsModel>, exposureHasMore: Int) {
        AdController.insertAds(
            data,
            exposure,
            exposureHasMore,
            "Local_${cityName}_First",
            "Local_${cityName}_followup_"
        )
    }

    /**
     * Removing message 1 keeps a queued refresh from being handled after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter?.runPendingActions()
        handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.logSimpleEvent("Local_${cityName}_Show")
    }

    /**
     * Hides the no-network and loading views and shows the list before anything is submitted.
     */
    fun showNews(news: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        (binding as RecyclerRefreshBinding?)?.recyclerView?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE

        val previousItems = ArrayList<NewsModel>().toMutableList() as ArrayList<NewsModel>

        var updatePosition = false

        // A followed city's pending post is shown once, at the top of the list
        val followCityNews = pendingNewsByCity.get(cityId)
        // compareAndSet lets only the first caller win. For example, if showNews runs twice for
        // the same city, the second call sees true and does not add the post again.
        if (followCityNews != null && followCityNews.first.compareAndSet(false, true)) {
            previousItems.add(0, NewsModel.NorPostItem(followCityNews.second))
            updatePosition = true
        }

        reportExposure(previousItems, news, previousItems.size)

        // hasMore is read when the list is submitted, and the captured BooleanRef carries that
        // value into the commit callback.
        val scrollToLastItem = Ref.BooleanRef()
        if (hasMore) {
            scrollToLastItem.element = true
        }
        adapter?.submitList(previousItems, Runnable {
            // The callback runs after the adapter applies the list; it stops if the view binding
            // is already gone.
            val currentBinding = binding as RecyclerRefreshBinding? ?: return@Runnable
            if (updatePosition) {
                // The scroll to the new top post waits 200 ms.
                currentBinding.recyclerView.postDelayed({
                    currentBinding.recyclerView.smoothScrollToPosition(0)
                }, 200)
            }

            if (scrollToLastItem.element) {
                currentBinding.recyclerView.post {
                    // An empty adapter gives -1, so no scroll is made.
                    val lastPosition = (adapter?.itemCount ?: 0) - 1
                    if (lastPosition >= 0) {
                        currentBinding.recyclerView.smoothScrollToPosition(lastPosition)
                    }
                }
            }
        })
    }

    fun scheduleRefresh(type: Int) {
        refreshQueue.offer(type)
        handler.removeMessages(1)
        // The handler message is sent before the MMKV writes, so a storage failure cannot block
        // the refresh.
        handler.sendEmptyMessage(1)

        // Reset the markers for new local news
        try {
            MMKV.defaultMMKV().encode("key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("key_check_local__news_count", 0)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
