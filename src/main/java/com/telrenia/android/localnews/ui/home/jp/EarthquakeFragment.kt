/*
 * Shows an earthquake news feed in a pull-to-refresh list. createBinding looks up the views,
 * initViews attaches the adapter and an exposure scroll listener, and setupListeners wires the
 * refresh and shared-event observers and then starts the spinner. The first onResume calls
 * onReady, which queues a request and posts message 1 to refreshHandler. showEarthquakeList passes
 * incoming news through AdController.insertAdsInto, builds display items on the IO dispatcher and
 * submits them to the adapter.
 */
package com.telrenia.android.localnews.ui.home.jp

import app.loadmore.ClickEventType
import ad.control.AdController
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.media3.common.util.RefreshHandlerCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.dao.ActionHandler3
import app.dao.ComponentLambda
import dispatch.CodeBlock as EventDispatcher
import app.home.MixedLambda
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import app.news.detail.CodeBlock as MultiActionFunction
import app.news.search.SearchClickDispatcher
import app.util5.UpEventUtils
import app.util5.isRefreshIndicatorVisible
import app.viewmodel.SharedViewModels
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import earthquake.feed.BuildItemsCoroutine
import earthquake.feed.FeedActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.RefreshListBinding3
import java.util.LinkedList

class EarthquakeFragment : BaseOldFeedFragment<ViewBinding>() {

    companion object {

        @JvmStatic
        fun postRefreshEnd(fragment: EarthquakeFragment) {
            // Posts a RefreshEndEvent keyed by its class name. If SharedViewModels.get() returns
            // null, nothing is posted.
            val event = RefreshEndEvent()
            SharedViewModels.get()?.postEvent(false, RefreshEndEvent::class.java.name, event)
        }
    }

    /** Maps a click type's ordinal to its branch in the search click dispatcher: 1 opens the earthquake info. */
    object ClickTypeMap {
        /**
         * The array has one slot per ClickEventType entry, so any ordinal is in range. Every
         * ordinal other than CLICK_EARTHQUAKE_INFO stays 0.
         */
        @JvmField
        val switchMapClickEventType = IntArray(ClickEventType.entries.size).also {
            it[ClickEventType.CLICK_EARTHQUAKE_INFO.ordinal] = 1
        }
    }

    var emptyView: NoNetworkView? = null
    var errorView: EmptyStateView? = null

    var isForeground: Boolean = false

    /**
     * onReady appends 1 to this queue each time, just before it posts message 1 to refreshHandler.
     */
    val pendingRefreshes: LinkedList<Int> = LinkedList()

    /**
     * Runs on the main looper. Because onReady removes any pending message 1 before sending a new
     * one, several quick calls leave only one message waiting.
     */
    val refreshHandler =
        Handler(Looper.getMainLooper(), RefreshHandlerCallback(this, 1))

    /**
     * Starts as true so the first onResume triggers onReady. It is then cleared, so later resumes
     * don't start another refresh.
     */
    var needRefresh: Boolean = true

    var lastTag = ""
    var hasMore = true

    val cachedItems = ArrayList<EarthquakeDetail>()

    override fun isNotLocalGuide(): Boolean {
            // Returns true only when a tracker exists and has not reached the end. A null tracker
            // gives false.
            return exposureTracker?.reachedEnd?.not() ?: false
        }

    override fun createBinding(): ViewBinding {
        // Inflates without a parent; the root is later cast to ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.fragment_earthquake, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.list
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = R.id.swipe_refresh
            val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
            if (refreshLayout != null) {
                return RefreshListBinding3(view as ConstraintLayout, recyclerView, refreshLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Names the first id that was not found. For example, if list exists but swipe_refresh is
        // missing, the message names swipe_refresh.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // The adapter and list are set up only while a context is attached; otherwise the adapter
        // stays as it was.
        context?.let {
            adapter = NewsFeedAdapter(
                it,
                SearchClickDispatcher(this, 3),
                FeedActionHandler(this, 0), "Earthquake"
            )
            (binding as RefreshListBinding3?)?.let {
                it.recyclerView.apply {
                    bindRecyclerView(this, "Earthquake")
                    // A null animator turns off item change animations when submitList replaces
                    // the rows.
                    itemAnimator = null
                    // Inside apply, a bare adapter would mean the RecyclerView's own property, so
                    // the fragment's adapter has to be named explicitly.
                    adapter = this@EarthquakeFragment.adapter
                    // The tracker is assigned before it is registered, because isNotLocalGuide
                    // reads its reachedEnd flag.
                    exposureTracker = ExposureScrollListener(
                        "preferenceNews",
                        ComponentLambda(this@EarthquakeFragment, 18)
                    )
                    addOnScrollListener(exposureTracker!!)
                }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        (binding as RefreshListBinding3?)?.let {
            it.refreshLayout.apply {
                setOnRefreshListener(EventDispatcher(this@EarthquakeFragment, 14))
                // requireContext throws when the fragment is not attached, so the colour is set
                // only when isAdded is true.
                if (isAdded) {
                    setColorSchemeColors(
                        ContextCompat.getColor(
                            requireContext(),
                            UiR.color.c5
                        )
                    )
                }
                // Starts the spinner before any data arrives. shouldShowToolbar reads this same
                // indicator.
                isRefreshing = true
            }
        }
        // Both observers use the CREATED state and Dispatchers.Main.immediate, so events are
        // handled on the main thread while the fragment is at least created.
        val state = Lifecycle.State.CREATED
        SharedViewModels.get()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            state,
            Dispatchers.Main.immediate,
            false,
            ActionHandler3(this, 29)
        )
        SharedViewModels.get()?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            state,
            Dispatchers.Main.immediate,
            false
        ) { MultiActionFunction(this, 28)(it) }
    }

    override fun shouldShowToolbar(): Boolean {
        // Is false when the binding is null or is not a RefreshListBinding3.
        return (binding as RefreshListBinding3?)?.refreshLayout?.isRefreshIndicatorVisible == true
    }

    override fun onReady() {
        pendingRefreshes.offer(1)
        refreshHandler.run {
            removeMessages(1)
            sendEmptyMessage(1)
        }
    }

    suspend fun showEarthquakeList(data: List<NewsModel>) {
        // Hides the empty and error views and shows the list; any view that is null is skipped.
        emptyView?.visibility = View.GONE
        (binding as RefreshListBinding3?)?.recyclerView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE

        // The target list starts empty, so the index passed next, items.size, is 0.
        val items = ArrayList<NewsModel>().toMutableList()
        AdController.insertAdsInto(
            items,
            data,
            items.size,
            "JP_Earthquake_First ",
            "JP_Earthquake_followup_",
            1,
            3,
            MixedLambda(2)
        )
        // Hands on the list that was passed to insertAdsInto.
        processItems(items)
    }

    suspend fun processItems(list: MutableList<NewsModel>) {
        // BuildItemsCoroutine fills result on the IO dispatcher. submitList runs only after
        // withContext returns, back on the caller's context.
        val result = ArrayList<Any>()
        // Builds the display items off the main thread before submitting them
        withContext(Dispatchers.IO, BuildItemsCoroutine(list, result))
        @Suppress("UNCHECKED_CAST")
        adapter?.submitList(result as List<NewsModel>, androidx.core.app.DelayedStepRunnable(this, 16))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so any actions still held by the adapter run during
        // teardown.
        adapter?.runPendingActions()
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            onReady()
        }
        // Logs an event on every resume, whether or not a refresh was triggered.
        UpEventUtils.logSimpleEvent("JP_Earthquake_Show")
    }
}
