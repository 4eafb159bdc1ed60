/*
 * Shows the local news feed for the current service city in a swipe-to-refresh list, with a
 * weather row, an optional more-city hint, ads, a footer and a one-time location prompt. Every
 * load goes through requestPage, which queues a page type, clears two stored new-news values and
 * lets the main-thread handler drain the queue into refreshCurrentCity and reloadLocalNews calls
 * on the fragment's own NewsViewModel. Page type 0 is requested on first setup and when a followed
 * city changes, 1 through onReady (also on RefreshHomeEvent), and 2 when the scroll listener's
 * callback fires. Events from the shared event view model start these loads, end refreshing or
 * rebind rows.
 */
package com.telrenia.android.localnews.ui.home.news

import app.viewmodel.SharedViewModels
import ad.control.AdController
import ad.control.AdPlacement
import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.dao.ClickDispatchLambda
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.tencent.mmkv.MMKV
import ui.binding.FragmentLocalNewsBinding
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import app.news.feed.FeedClickHandler
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import app.callbacks.BindingClickHandler
import app.callbacks.ForwardingCallback
import app.location.CityLocator
import app.util5.DateUtils as AppUtils
import app.util5.UpEventUtils
import app.util5.isRefreshIndicatorVisible
import app.home.NewsViewModel
import app.widget2.LocalEmptyView
import app.widget2.NoNetworkView

class LocalFragment : BaseOldFeedFragment<ViewBinding>() {
    /**
     * Built directly instead of through a ViewModel provider, so each fragment instance has its
     * own view model that no other component shares.
     */
    val viewModel = NewsViewModel()

    var emptyView: NoNetworkView? = null
    var errorView: LocalEmptyView? = null

    /**
     * Read in showNews: when true, the row after the header rows is refreshed once the new list
     * has been applied.
     */
    var localHintShown = false
    /** Set when the user was sent to the wireless settings from the empty view. */
    var openLocationSetting = false
    /** Set when the followed city changes, before the feed reloads. */
    var cityChanged = false

    /**
     * One footer instance is reused by every showNews call, and its desc is overwritten each time.
     */
    val footerItem = NewsModel.ExpandItem("local_footer")

    private val pendingRequests = LinkedList<Int>()
    private val isRequestPending = AtomicBoolean(false)

    /**
     * For MSG_EXECUTE it drains pendingRequests, and for each queued page type first refreshes the
     * current city, then reloads local news for that page; a queue of [0, 2] gives two
     * refresh-and-reload rounds from one message.
     */
    private val refreshHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_EXECUTE) {
            while (pendingRequests.isNotEmpty()) {
                pendingRequests.poll()?.let { pageType ->
                    viewModel.apply {
                        refreshCurrentCity()
                        reloadLocalNews(pageType)
                    }
                }
            }
        }
        // Messages with any other what value are consumed without effect.
        true
    }

    override fun isNotLocalGuide(): Boolean {
        return exposureTracker?.reachedEnd == false
    }

    override fun createBinding(): ViewBinding {
        return FragmentLocalNewsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        (binding as FragmentLocalNewsBinding?)?.let {
            bindRecyclerView(it.list, "Local")
        }

        val feedAdapter = NewsFeedAdapter(
            requireContext(),
            FeedClickHandler(this, 1),
            BindingClickHandler(this, 2),
            "Local"
        )
        adapter = feedAdapter
        val cityId = CityLocator.getCurrentServiceCityId()
        val cityName = CityLocator.getCurrentDisplayName()
        // City id and name are read once per initViews call and stored on the adapter.
        feedAdapter.cityName = cityName
        feedAdapter.cityId = cityId

        (binding as FragmentLocalNewsBinding?)?.let {
            val listView = it.list
            listView.itemAnimator = null
            listView.adapter = adapter
            // The listener is created once per fragment instance, and resetState runs only then;
            // when the view is rebuilt, the existing listener is attached to the new list.
            if (exposureTracker == null) {
                exposureTracker = ExposureScrollListener(
                    "localNews",
                    // Near the list end the next (older) page is queued.
                    { requestPage(2) }
                ).also { listener ->
                    listener.resetState()
                }
            }
            exposureTracker?.let { listener -> listView.addOnScrollListener(listener) }
        }

        // The first load uses page type 0.
        requestPage(0)

        (binding as FragmentLocalNewsBinding?)?.swipeRefresh?.isRefreshing = true
        // Observed with viewLifecycleOwner, so the observer goes away with the view and a rebuilt
        // view registers its own.
        viewModel.topicLiveData.observe(
            viewLifecycleOwner,
            { ClickDispatchLambda(this, 28)(it) }
        )

        (binding as FragmentLocalNewsBinding?)?.swipeRefresh?.apply {
            isRefreshing = true
            setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    UiR.color.c5
                )
            )
            setOnRefreshListener(ForwardingCallback(this@LocalFragment, 14))
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        SharedViewModels.createViewModel()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Ends refreshing through RefreshEndEvent and clears the stored new-local-news flag; a
            // storage failure is caught and ignored.
            postRefreshEndEvent()

            try {
                MMKV.defaultMMKV()
                    .encode("key_local_service_has_new", false)
            } catch (e: Exception) {
                e.toString()
            }
        }

        SharedViewModels.createViewModel()?.observeEvent(
            this,
            RefreshHomeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // A home refresh acts like onReady: the indicator is turned on and page type 1 is
            // queued.
            onReady()
        }

        SharedViewModels.createViewModel()?.observeActiveEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Unlike the other subscriptions, this one is registered for the RESUMED state. The new city's feed starts
            // from its first page (the last city's paging token is dropped).
            app.callbacks.CallbackDispatcher5(this, 28)(it)
        }

        SharedViewModels.createViewModel()?.observeEvent(
            this,
            RefreshWeatherUnitEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Every row is rebound with its current data; the list content itself is not rebuilt.
            adapter?.notifyDataSetChanged()
        }

        SharedViewModels.createViewModel()?.observeEvent(
            this,
            FollowCityEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // A followed-city change loads again from page type 0.
            requestPage(0)
        }
    }

    override fun shouldShowToolbar(): Boolean {
        return (binding as FragmentLocalNewsBinding?)?.swipeRefresh?.isRefreshIndicatorVisible() == true
    }

    fun showNews(news: List<NewsModel>?) {
        //隐藏错误,空
        emptyView?.visibility = View.GONE
        (binding as FragmentLocalNewsBinding?)?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE

        // inserted and itemCount are local to each call, so the row refresh in the submit callback
        // happens at most once per showNews.
        var inserted = false
        var itemCount = 0
        val list = ArrayList<NewsModel>().toMutableList().apply {
            // When the current city is followed, the hint row goes first and itemCount becomes 1;
            // the weather row is always appended after it.
            if (viewModel.isFollowingCurrentCity()) {
                NewsModel.LocalHintMoreCityItem("more city").let {
                    add(DEFAULT_POSITION, it)
                    itemCount++
                }
            }

            NewsModel.LocalTopLocationWeatherItem("").let {
                add(it)
            }
        }

        // News and ads are inserted starting at list.size, which is 1 without the hint row and 2
        // with it; a null news list counts as empty.
        AdController.insertAds(list, news.orEmpty(), list.size, AdPlacement.LOCAL)

        // localHintShown is read now, not when the submit callback runs later.
        var shouldAdd = false
        if (localHintShown) {
            shouldAdd = true
        }

        // The footer is appended after the news and ads.
        footerItem.apply {
            desc = "local_expand_no_network"
        }.also {
            list.add(it)
        }

        addLocationItemIfNeeded(list)

        // Example: with the hint row present itemCount is 1, so position 2, the first row after
        // the hint and weather rows, is notified; without the hint row it is position 1.
        adapter?.submitList(list) {
            if (shouldAdd && !inserted) {
                inserted = true
                adapter?.notifyItemChanged(itemCount + 1)
            }
        }
    }

    override fun onReady() {
        val current = binding as FragmentLocalNewsBinding?
        val swipeRefresh = current?.swipeRefresh
        // Only turns the indicator on; if it is already refreshing it is left alone, and a null
        // binding goes straight to the request.
        if (swipeRefresh != null && !swipeRefresh.isRefreshing) {
            current.swipeRefresh.isRefreshing = true
        }
        requestPage(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any queued message is dropped after the adapter's pending actions run, so page types
        // still in pendingRequests are not loaded by this instance.
        adapter?.runPendingActions()
        refreshHandler.removeMessages(MSG_EXECUTE)
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.logSimpleEvent("Home_Local_Show")
        // Reports whatever MainLocalFragment.DEFAULT_TAB_NAME holds, then sets it to "Other", so
        // later resumes report "Other" until something sets it again.
        CoreBusinessEvent.onEvent(
            "Home_Local_Show",
            MainLocalFragment.DEFAULT_TAB_NAME
        )
        MainLocalFragment.DEFAULT_TAB_NAME = "Other"
    }

    /** Loads the queued page requests now. */
    fun runPendingUpdate() {
        // Unlike requestPage this does not remove an earlier undelivered message; a second message
        // finds the queue empty and does nothing.
        refreshHandler.sendEmptyMessage(MSG_EXECUTE)
    }

    fun requestPage(pageType: Int) {
        // Queues the page type and keeps a single pending message, so several calls in a row are
        // drained in one handler pass.
        pendingRequests.offer(pageType)
        refreshHandler.removeMessages(MSG_EXECUTE)
        refreshHandler.sendEmptyMessage(MSG_EXECUTE)

        // Each request clears the stored new-local-news flag and resets the stored local news
        // count to 0; these run before the queued message is handled, and storage errors are
        // caught so the load still goes ahead.
        try {
            MMKV.defaultMMKV()
                .encode("key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
        }

        try {
            MMKV.defaultMMKV()
                .encode("key_check_local__news_count", 0)
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Submits a copy of list without the first element equal to item; list itself is not changed.
     * item must be present: otherwise indexOf gives -1 and removeAt throws
     * IndexOutOfBoundsException.
     */
    fun removeItem(item: Any?, list: List<NewsModel>) {
        val list1 = ArrayList<NewsModel>()
        list1.addAll(list)
        val indexOf = list.indexOf(item)
        list1.removeAt(indexOf)
        adapter?.submitList(list1)
    }

    companion object {
        private const val MSG_EXECUTE = 1

        /**
         * Index at which showNews places the more-city hint row.
         */
        const val DEFAULT_POSITION: Int = 0
        /**
         * Adds ForyouLocationItem only when coarse location is not granted, more than one day has
         * passed since install and the stored flag is still false; the flag is then set, so the
         * prompt is added at most once while that flag stays stored.
         */
        fun addLocationItemIfNeeded(list: MutableList<NewsModel>) {
            val hasPermissions =
                ContextCompat.checkSelfPermission(
                    NewsApplication.getInstance(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

            // 确保不是新安装时立即显示
            if (!hasPermissions && AppUtils.getDaysSinceInstall() > 1) {
                // A read failure counts as not shown, so the prompt can still be added.
                val shown = try {
                    MMKV.defaultMMKV()
                        .decodeBool("show_foryou_location_item", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!shown) {
                    // 将项目添加到LocalTopHeaderItem下面
                    val headerIndex = list.indexOfFirst { it is NewsModel.LocalTopHeaderItem }

                    list.add(headerIndex + 1, NewsModel.ForyouLocationItem())
                    try {
                        MMKV.defaultMMKV()
                            .encode("show_foryou_location_item", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // Returning here skips the reads below.
                    return
                }
            }

            // The same state is read again; the results are not used.
            ContextCompat.checkSelfPermission(
                NewsApplication.getInstance(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            AppUtils.getDaysSinceInstall()
            try {
                MMKV.defaultMMKV()
                    .decodeBool("show_foryou_location_item", false)
            } catch (e: Exception) {
                e.toString()
            }
        }

        @JvmStatic
        fun postRefreshEndEvent() {
            val event = RefreshEndEvent()
            SharedViewModels.createViewModel()?.postEvent(false, RefreshEndEvent::class.java.name, event)
        }

        private val hasRequested = AtomicBoolean(false)
    }
}
