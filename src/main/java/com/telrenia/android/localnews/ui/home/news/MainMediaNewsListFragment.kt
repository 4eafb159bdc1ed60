/*
 * Shows a news feed in a swipe-to-refresh list, with ads mixed into the loaded items and an empty
 * or no-network view when there is nothing to show. Refresh requests from the swipe gesture, the
 * retry button, the first resume and shared network or user events all go through onReady, which
 * queues a token and posts a main-thread handler message that asks the view model to load the
 * feed. Each list the view model publishes goes to NewsListLoader in a coroutine, which picks the
 * view to show from connectivity, the adapter's current list and the new list, then stops the
 * refresh spinner. isActive and the exposure tracker's loadEnabled flag are set while a load runs
 * and cleared once its result is shown.
 */
package com.telrenia.android.localnews.ui.home.news

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ad.control.AdController
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import ui.binding.ForYouNewsBinding as RecyclerRefreshBinding
import app.viewmodel.SharedViewModels
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.CountryNewsFilter
import app.util5.Analytics
import app.util5.isRefreshIndicatorVisible as isVisible
import app.media.MediaHomeViewModel
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import java.util.ArrayList
import java.util.LinkedList

class MainMediaNewsListFragment : BaseOldFeedFragment<ViewBinding>() {

    companion object {

        /**
         * Both the handler message and each queued token carry this value, and the handler loads
         * only when both match it.
         */
        private const val MSG_SET_ADAPTER = 1
    }

    val viewModel: MediaHomeViewModel by viewModels()

    val lazyValue: LazyValue by lazy { LazyValue() }
    /**
     * Tokens queued by onReady, and each handled message removes one; with two onReady calls
     * before the handler runs, one message handles the first token and the second waits for the
     * next message.
     */
    private val pendingMessages = LinkedList<Int>()

    // Load requests are queued and handled on the main thread
    private val handler =
        Handler(
            Looper.getMainLooper(),
            Handler.Callback { msg ->
                when (msg.what) {
                    MSG_SET_ADAPTER -> {
                        // poll returns null on an empty queue, and then nothing loads.
                        val message = pendingMessages.poll()
                        when (message) {
                            MSG_SET_ADAPTER -> {
                                // Marks a load in progress; NewsListLoader clears both flags once
                                // the result is shown.
                                isActive = true
                                exposureTracker?.loadEnabled = true
                                viewModel.loadNewsFeed(0, 0)
                            }
                        }
                        true
                    }
                    else -> false
                }
            },
        )

    var loadingView: NoNetworkView? = null
    /** Set when the user was sent to the wireless settings from the no-network view. */
    var wentToSettings = false
    private var emptyView: EmptyStateView? = null
    private var firstResume: Boolean = true

    /**
     * True only while the exposure tracker exists and has not reached the end; false before
     * initViews creates it.
     */
    override fun isNotLocalGuide(): Boolean =
        exposureTracker?.let { !it.reachedEnd } ?: false

    private var isActive: Boolean = false

    override fun createBinding(): ViewBinding {
        return RecyclerRefreshBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Both callbacks passed to the adapter do nothing.
        adapter = NewsFeedAdapter(requireContext(), { _, _, _ -> }, { _, _, _ -> }, "MainMediaNewsList")

        (binding as? RecyclerRefreshBinding)?.let {
            bindRecyclerView(it.list, "MainMediaNewsList")
            // With no item animator, list swaps and the last-row rebind in NewsListLoader run
            // without change animations.
            it.list.itemAnimator = null
            it.list.adapter = adapter
            val listener = ExposureScrollListener(
                "MainMediaNewsList"
            ) {
            }
            // Kept as exposureTracker so loads can toggle its loadEnabled flag and isNotLocalGuide
            // can read reachedEnd.
            exposureTracker = listener
            it.list.addOnScrollListener(listener)
        }

    }

    override fun setupListeners() {
        (binding as? RecyclerRefreshBinding)?.let {
            it.swipeRefresh.setOnRefreshListener {
                lazyValue.refresh()
            }
            it.swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.c5
                )
            )
            // The spinner starts on, and NewsListLoader turns it off after the first result.
            it.swipeRefresh.isRefreshing = true
        }

        SharedViewModels.createViewModel()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // A network change reloads only when nothing is shown yet, so a filled list is left as
            // it is.
            if (adapter?.currentList.isNullOrEmpty()) {
                lazyValue.refresh()
            }
        }
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            lazyValue.refresh()
        }
        // Each published list is handled in its own coroutine on the fragment's lifecycle scope.
        viewModel.newsLiveData.observe(this) {
            lifecycleScope.launch {
                NewsListLoader(this@MainMediaNewsListFragment,
                    it).invoke()
            }
        }
    }

    override fun shouldShowToolbar(): Boolean {
        // False when the binding is not the list layout.
        return (binding as? RecyclerRefreshBinding)?.swipeRefresh?.isVisible() == true
    }

    // Shows the loaded news, or the empty / no-network state, then ends the refresh
    private class NewsListLoader(
        private val fragment: MainMediaNewsListFragment,
        private val list: List<NewsModel>
    ) {
        suspend operator fun invoke() {
            val adapter = fragment.adapter
            // Without an adapter the views are left alone and only the refresh state at the end is
            // reset.
            if (adapter != null) {
                if (CountryNewsFilter.isNetworkConnected(fragment.requireContext())) {
                    if (adapter.currentList.isEmpty()) {
                        if (list.isEmpty()) {
                            fragment.loadingView?.visibility = View.GONE
                            fragment.emptyView?.visibility = View.VISIBLE
                            // Creates and attaches the empty view the first time it is needed; the
                            // visibility lines above only touch one that already exists.
                            fragment.emptyView ?: EmptyStateView(fragment.requireContext()).also {
                                fragment.emptyView = it
                                it.attachTo((fragment.binding as? RecyclerRefreshBinding)?.root)
                            }
                            (fragment.binding as? RecyclerRefreshBinding)?.list?.visibility = View.GONE
                        } else {
                            fragment.showNewsList(list)
                        }
                        // Refresh end is posted only when the adapter was empty before this
                        // result, in both connectivity cases.
                        fragment.postRefreshEndEvent()
                    } else {
                        if (list.isEmpty()) {
                            val index =
                                fragment.adapter?.currentList?.size ?: 0
                            // With 5 rows shown, an empty result rebinds row 4, the last one, with
                            // an empty payload; with one row or none nothing is rebound.
                            if (index > 1) {
                                fragment.adapter?.notifyItemChanged(index - 1, "")
                            }
                        } else {
                            fragment.loadingView?.visibility = View.GONE
                            (fragment.binding as? RecyclerRefreshBinding)?.list?.visibility = View.VISIBLE
                            fragment.emptyView?.visibility = View.GONE
                            // Starts from an empty list, so the position passed on is 0 and
                            // submitList replaces the shown rows instead of adding to them.
                            val newsList = ArrayList<NewsModel>().toMutableList()
                            AdController.insertAdsInto(newsList, list, newsList.size, "Media_Home_First", "Media_Home_followup_", 1, 3) {
                            }
                            fragment.adapter?.submitList(newsList) {
                            }
                        }
                    }
                } else {
                    if (adapter.currentList.isEmpty()) {
                        if (list.isEmpty()) {
                            // The no-network view is created once, and the list is hidden when it
                            // is first attached.
                            if (fragment.loadingView == null) {
                                fragment.loadingView =
                                    NoNetworkView(fragment.requireContext()).apply {
                                        attachTo((fragment.binding as? RecyclerRefreshBinding)?.root)
                                        (fragment.binding as? RecyclerRefreshBinding)?.list?.visibility = View.GONE
                                    }
                            }
                            // Retry runs the same path as a swipe refresh.
                            fragment.loadingView?.setOnRetryClick {
                                fragment.lazyValue.refresh()
                            }
                            fragment.emptyView?.visibility = View.GONE
                            fragment.loadingView?.visibility = View.VISIBLE
                        } else {
                            fragment.showNewsList(list)
                        }
                        fragment.postRefreshEndEvent()
                    } else {
                        // Offline with rows already shown, the existing rows stay visible and a
                        // non-empty result is not applied.
                        fragment.loadingView?.visibility = View.GONE
                        (fragment.binding as? RecyclerRefreshBinding)?.list?.visibility = View.VISIBLE
                        fragment.emptyView?.visibility = View.GONE
                        if (list.isEmpty()) {
                            val index =
                                fragment.adapter?.currentList?.size ?: 0
                            if (index > 1) {
                                fragment.adapter?.notifyItemChanged(index - 1, "")
                            }
                        }
                    }
                }
            }
            // Runs for every result, whichever branch was taken.
            if ((fragment.binding as? RecyclerRefreshBinding)?.swipeRefresh?.isRefreshing == true) {
                (fragment.binding as? RecyclerRefreshBinding)?.swipeRefresh?.setRefreshing(false)
            }
            fragment.isActive = false
            fragment.exposureTracker?.loadEnabled = false
        }
    }

    /** Shows one loaded list, as each newsLiveData value is shown. */
    suspend fun loadNews(list: List<NewsModel>) {
        NewsListLoader(this, list).invoke()
    }

    private fun postRefreshEndEvent() {
        val event = RefreshEndEvent()
        SharedViewModels.createViewModel()?.postEvent(
            false,
            RefreshEndEvent::class.java.name,
            event
        )
    }

    inner class LazyValue {

        fun refresh() {
            // onReady only posts a message, so loadEnabled is cleared here first and set back to
            // true when the handler starts the load.
            onReady()
            exposureTracker?.loadEnabled = false
        }
    }

    override fun onReady() {
        pendingMessages.apply {
            offer(MSG_SET_ADAPTER)
        }
        handler.apply {
            // Dropping an unhandled message first leaves at most one in the handler queue, while
            // the token queue still grows by one.
            removeMessages(MSG_SET_ADAPTER)
            sendEmptyMessage(MSG_SET_ADAPTER)
        }
    }

    /**
     * Hides the empty and no-network views, shows the list and replaces its rows with the given
     * items plus whatever AdController inserts, using the same slot names and numbers as
     * NewsListLoader.
     */
    fun showNewsList(list: List<NewsModel>) {
        loadingView?.visibility = View.GONE
        (binding as? RecyclerRefreshBinding)?.list?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        val newsList = ArrayList<NewsModel>().toMutableList()
        AdController.insertAdsInto(
            newsList,
            list,
            newsList.size,
            "Media_Home_First",
            "Media_Home_followup_",
            1,
            3
        ) {
        }
        adapter?.submitList(newsList) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whatever actions the adapter still holds before the fragment goes away.
        adapter?.runPendingActions()
    }


    override fun onPause() {
        super.onPause()

        // Cleared on pause even if a load is still running.
        isActive = false
    }

    override fun onResume() {
        super.onResume()

        // Only the first resume starts a load; later resumes rely on the refresh paths and just
        // log the show event.
        if (firstResume) {
            firstResume = false
            onReady()
        }

        Analytics.logEvent("MainMediaNewsList_Show")
    }


}
