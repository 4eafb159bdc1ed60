/*
 * Shows one news category's feed in a swipe-to-refresh list. The category arrives as JSON in the
 * fragment arguments and is parsed in initViews. Every load then goes through
 * viewModel.loadCategoryNews, started by the first resume, pull-to-refresh, scroll exposure,
 * network-change events and user-refresh events. Results come back through preferenceNewsLiveData
 * into showNews, which passes them to AdController and submits the resulting list to the adapter.
 * If the category cannot be parsed, no load is ever started.
 */
package com.telrenia.android.localnews.ui.home.news

import app.util.GsonProvider
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import ad.control.AdController
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.R.color
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import ui.binding.FragmentPreferenceNewsBinding
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import kotlinx.coroutines.Dispatchers
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import app.callbacks.ClickHandler2
import app.ui.callbacks2.CategoryClickHandler
import app.util5.UpEventUtils
import app.util5.isRefreshIndicatorVisible
import app.home.NewsViewModel
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import java.util.LinkedList

class PreferenceFragment : BaseOldFeedFragment<ViewBinding>() {

    companion object {

        /**
         * Posts a RefreshEndEvent through the shared bus; when getEventBus returns null, nothing
         * is posted.
         */
        @JvmStatic
        fun postRefreshEnd() {
            val event = RefreshEndEvent()
            val eventBus = EventBusProvider.getEventBus() as EventBusCore?
            eventBus?.postEvent(false, RefreshEndEvent::class.java.name, event)
        }
    }

    val viewModel = NewsViewModel()

    var errorView: EmptyStateView? = null
    var emptyView: NoNetworkView? = null

    var category: NewsCategory? = null

    /**
     * Each onReady adds an entry here, and the main-thread handler removes the head when message 1
     * arrives. onReady clears queued messages before sending, so two calls before the handler runs
     * add two entries but cause only one poll.
     */
    val pendingEvents = LinkedList<Int>()
    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1) {
            pendingEvents.poll()
        }
        // Returning true tells Handler that the message was consumed, so its own handleMessage is
        // not called as well.
        true
    }
    var resumed = false
    /** Set when a refresh waits for the network; the next NetworkChangeEvent with the network available consumes it. */
    var pendingRefresh = false
    private var firstResume = true

    override fun createBinding(): ViewBinding {
        return FragmentPreferenceNewsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // A missing argument or malformed JSON leaves category null, because any Throwable from
        // Gson is caught. Every later load is then skipped, since each call is guarded by
        // category?.let.
        category = try {
            GsonProvider.getGson().fromJson(arguments?.getString("arg_category"), NewsCategory::class.java)
        } catch (t: Throwable) {
            null
        }
        arguments?.getBoolean("arg_from_activity")

        (binding as FragmentPreferenceNewsBinding?)?.let {
            // The list is labelled with the category name, or the class name when no category was
            // parsed.
            bindRecyclerView(it.list, category?.name ?: "PreferenceFragment")
        }

        // Item clicks open the news under this category; the second callback preloads images.
        adapter = NewsFeedAdapter(requireContext(), { v, d, t ->
            CategoryClickHandler(this, 1)(v, d, t)
        }, ClickHandler2(this, 2), "Home_" + (category?.name ?: "Preference"))

        (binding as FragmentPreferenceNewsBinding?)?.list?.apply {
            itemAnimator = null
            adapter = this@PreferenceFragment.adapter
            // The tracker's callback requests the category with argument 1. The same tracker feeds
            // isNotLocalGuide through reachedEnd.
            val exposureTracker = ExposureScrollListener("preferenceNews") {
                category?.let { viewModel.loadCategoryNews(it, 1) }
            }
            this@PreferenceFragment.exposureTracker = exposureTracker
            addOnScrollListener(exposureTracker)
        }

        (binding as FragmentPreferenceNewsBinding?)?.swipeRefresh?.isRefreshing = true

        // Observed with the fragment as owner, so updates are delivered only while it is at least
        // STARTED.
        viewModel.preferenceNewsLiveData.observe(this) {
            showNews(it.news)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        (binding as FragmentPreferenceNewsBinding?)?.swipeRefresh?.apply {
            // Pull-to-refresh and network changes pass -1. First resume and user refresh pass 0,
            // and scrolling passes 1.
            setOnRefreshListener {
                category?.let { category ->
                    viewModel.loadCategoryNews(category, -1)
                }
            }
            setColorSchemeColors(ContextCompat.getColor(requireContext(), color.c5))
            isRefreshing = true
        }

        val networkEventBus = EventBusProvider.getEventBus()
        // Observed from CREATED on the immediate main dispatcher, so a network change reloads even
        // while paused. The event content is not inspected, so any change reloads.
        networkEventBus?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            category?.let { category ->
                viewModel.loadCategoryNews(category, -1)
            }
        }

        val userEventBus = EventBusProvider.getEventBus()
        userEventBus?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            refreshUserInfo()
        }
    }

    /** A changed user reloads the category's news from the first page. */
    fun refreshUserInfo() {
        category?.let { category ->
            viewModel.loadCategoryNews(category, 0)
        }
    }

    /** Runs posted (DelayedAction kind 13) once the content changed: lays the page out again. */
    fun updateDialogHeightAndAnimation() {
        view?.requestLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending adapter actions run after the base class has handled destruction.
        adapter?.runPendingActions()
    }

    override fun isNotLocalGuide(): Boolean {
        // True only when the tracker exists and has not reached its end. Before initViews sets the
        // tracker, this returns false.
        return exposureTracker?.reachedEnd == false
    }

    override fun shouldShowToolbar(): Boolean {
        // A null binding or a hidden indicator both give false.
        return (binding as FragmentPreferenceNewsBinding?)?.swipeRefresh?.isRefreshIndicatorVisible() == true
    }

    override fun onReady() {
        pendingEvents.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun trackList(
        ads: ArrayList<NewsModel>,
        source: List<NewsModel>,
        insertPos: Int,
    ) {
        // With a null category the tags read "null_First" and "null_followup_", because string
        // templates print null as text.
        AdController.insertAds(ads, source, insertPos, adTag = "${category?.name}_First", followUperPrefix = "${category?.name}_followup_")
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume loads. Later resumes rely on refresh, scroll and events, but still
        // log the show event below.
        if (firstResume) {
            firstResume = false
            category?.apply {
                viewModel.loadCategoryNews(this, 0)
            }
        }
        UpEventUtils.logSimpleEvent("Home_${category?.name}_Show")
    }

    fun showNews(
        categoryNews: List<NewsModel>,
    ) {
        errorView?.visibility = View.GONE
        (binding as FragmentPreferenceNewsBinding?)?.list?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE

        // toMutableList copies into a new ArrayList, so the cast holds. The adapter receives
        // newList, not categoryNews, so what is shown is whatever insertAds writes into it.
        // insertPos is 0 because the list is still empty.
        val newList = ArrayList<NewsModel>().toMutableList() as ArrayList<NewsModel>
        trackList(newList, categoryNews, newList.size)
        // The spinner stops only once the diff has been committed to the list.
        adapter?.submitList(newList) {
            (binding as FragmentPreferenceNewsBinding?)?.swipeRefresh?.isRefreshing = false
        }
    }
}
