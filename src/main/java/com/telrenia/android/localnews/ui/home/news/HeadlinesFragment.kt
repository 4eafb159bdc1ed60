/*
 * Shows the headline news feed in a swipe-to-refresh list backed by the NewsViewModel shared with
 * the activity. initViews builds the adapter and the exposure scroll listener, asks the view model
 * for the page type held in pageType, and observes followNewsLiveData. showNews replaces the
 * displayed list with the given news mixed with ads. Later reloads go through onReady, which
 * queues a page type and lets the main-thread handler drain the queue into loadFollowNews calls. A
 * network change only posts a RefreshEndEvent through the shared event view model, and each resume
 * logs a show event.
 */
package com.telrenia.android.localnews.ui.home.news

import app.viewmodel.SharedViewModels
import earthquake.feed.FeedActionHandler
import ad.control.AdController
import ad.control.AdPlacement
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.dao.MultiClosure0
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import ui.binding.ForYouNewsBinding
import ads.dispatch.DeferredAction
import dispatch.CodeBlock as EventDispatcher
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import app.news.feed.DispatchingLambda
import app.news.feed.FeedClickHandler
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import app.util5.UpEventUtils
import app.util5.isRefreshIndicatorVisible
import app.home.NewsViewModel
import app.widget2.LocalEmptyView
import app.widget2.NoNetworkView

class HeadlinesFragment : BaseOldFeedFragment<ViewBinding>() {
    /**
     * Obtained with activityViewModels, so this is the same instance the hosting activity and any
     * other fragment asking there receive.
     */
    val viewModel by activityViewModels<NewsViewModel>()

    /**
     * Page type handed to loadFollowNews for the first load in initViews; onReady always queues 1,
     * whatever this field holds.
     */
    var pageType = 1
    private var showEventSent = false

    /**
     * Page types waiting to be loaded; onReady adds to it and refreshHandler empties it, both on
     * the main thread.
     */
    val pendingRefreshes = LinkedList<Int>()
    /**
     * Runs on the main looper. For message 1 it loads every queued page type in order, so if
     * onReady ran twice before the message was handled the queue holds [1, 1] and loadFollowNews
     * is called twice from that one message.
     */
    val refreshHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1) {
            while (pendingRefreshes.isNotEmpty()) {
                val next = pendingRefreshes.poll()
                next?.let { pageType ->
                    viewModel.loadFollowNews(pageType)
                }
            }
        }
        // Returning true marks every message as handled, including messages with another what
        // value, which do nothing.
        true
    }
    var emptyView: NoNetworkView? = null
    /** Set when the user was sent to the wireless settings from the no-network view. */
    var wentToSettings = false
    var errorView: LocalEmptyView? = null
    /** Set while a queued refresh loads; cleared once its list has been shown. */
    var isLoading = false

    override fun createBinding(): ViewBinding {
        return ForYouNewsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        (binding as ForYouNewsBinding?)?.let {
            bindRecyclerView(it.list, "Headline")
        }

        adapter = NewsFeedAdapter(
            requireContext(),
            FeedActionHandler(this, 1),
            FeedClickHandler(this, 0),
            "Home_headline"
        )

        (binding as ForYouNewsBinding?)?.let {
            val recyclerView = it.list
            // With no item animator, list replacements from submitList are drawn at once instead
            // of being animated.
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
            exposureTracker = ExposureScrollListener(
                "headLinesNews",
                MultiClosure0(this@HeadlinesFragment, 12)
            ).also { listener ->
                recyclerView.addOnScrollListener(listener)
            }
        }

        // The load starts before the observer is registered; LiveData hands an observer its latest
        // value once it becomes active, so a result that arrives first is still delivered.
        viewModel.loadFollowNews(pageType)

        (binding as ForYouNewsBinding?)?.swipeRefresh?.isRefreshing = true
        // The fragment itself is the lifecycle owner here, so updates are only delivered while the
        // fragment is at least STARTED.
        viewModel.followNewsLiveData.observe(
            this,
            { DispatchingLambda(this, 0)(it) }
        )

        (binding as ForYouNewsBinding?)?.swipeRefresh?.apply {
            isRefreshing = true
            setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.c5
                )
            )
            setOnRefreshListener(EventDispatcher(this@HeadlinesFragment, 15))
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        // If createViewModel returns null, no network-change subscription is made.
        SharedViewModels.createViewModel()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            postRefreshEndEvent()
        }
    }

    override fun shouldShowToolbar(): Boolean {
        // A null binding and a hidden indicator both give false.
        return (binding as ForYouNewsBinding?)?.swipeRefresh?.isRefreshIndicatorVisible() == true
    }

    override fun onReady() {
        // Queues page 1 and replaces any undelivered message with a single new one, so a burst of
        // calls is drained in one pass of the handler.
        pendingRefreshes.offer(1)
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
    }

    var resumeTracked = false
    override fun onPause() {
        super.onPause()
        // Clearing both flags lets the next onResume treat the fragment as newly shown.
        showEventSent = false
        resumeTracked = false
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, independent of showEventSent.
        UpEventUtils.logSimpleEvent("Home_Headlines_Show")
        // showEventSent is set only here, is skipped while MainActivity is restoring state, and is
        // cleared again in onPause.
        if (!MainActivity.isRestoringState && !showEventSent) {
            showEventSent = true
        }
        (binding as ForYouNewsBinding?)?.list?.postDelayed({
        }, 500)
    }

    fun showNews(news: List<NewsModel>?) {
        //隐藏错误,空
        emptyView?.visibility = View.GONE
        (binding as ForYouNewsBinding?)?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE

        // The list starts empty, so insertAds gets insertion index 0 and fills it from the top; a
        // null news list counts as empty.
        val list = ArrayList<NewsModel>().toMutableList()
        AdController.insertAds(list, news.orEmpty(), list.size, AdPlacement.HEAD_LINE)

        adapter?.submitList(list, DeferredAction(this, 6))
    }

    /** Runs 500 ms after a list was shown: the load is over, and the visible items are reported. */
    fun runPendingTask() {
        isLoading = false
        reportExposure()
    }

    override fun isNotLocalGuide(): Boolean {
        // False when no tracker exists yet, and also once the tracker has reached the end.
        return exposureTracker?.reachedEnd == false
    }

    companion object {
        /**
         * Posts a fresh RefreshEndEvent keyed by its class name; nothing is posted when
         * createViewModel returns null.
         */
        fun postRefreshEndEvent() {
            val event = RefreshEndEvent()
            SharedViewModels.createViewModel()?.postEvent(false, RefreshEndEvent::class.java.name, event)
        }
    }
}
