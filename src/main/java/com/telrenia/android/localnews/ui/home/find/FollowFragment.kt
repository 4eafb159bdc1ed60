/*
 * Shows the news feed of followed media, with ads, an optional leading media item and a fixed
 * footer. initViews builds the NewsFeedAdapter, requests the first page through followNews and
 * observes two LiveData: cityNewsLiveData results go through showNews into submitNews, and
 * mediaItemLiveData stores the media item that submitNews puts first. Pull-to-refresh and
 * follow-change events both end in onReady, which only queues a request on a main-looper Handler
 * run by FollowHandlerCallback. onResume also sets the red dots on the error state's map and
 * guess-word buttons from stored flags.
 */
package com.telrenia.android.localnews.ui.home.find

import ad.control.AdController
import ad.control.AdPlacement
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.home.NewsActionHandler
import app.home.NewsViewModel
import app.location.LocationUtils
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import app.news.detail.ViewEventHandler
import app.ui.dispatch.FollowHandlerCallback
import app.ui.dispatch.FollowInflateListener
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import app.viewmodel.SharedViewModels
import app.widget2.NoNetworkView
import app.meltevan.UiCallback
import com.telrenia.android.localnews.core.eventbus.FollowEvent2
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.tencent.mmkv.MMKV
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import ui.binding.ErrorListBinding
import ui.binding.ScrollContainerBinding
import ui.home.holder.FollowMediaViewHolder

class FollowFragment : BaseOldFeedFragment<ErrorListBinding>() {

    var adapter2: FollowMediaViewHolder? = null
    val followViewModel by activityViewModels<NewsViewModel>()

    var emptyView: NoNetworkView? = null
    var stubBinding: ScrollContainerBinding? = null

    /**
     * Page number handed to followNews; it starts at 1 for the request made in initViews.
     */
    var pageIndex = 1
    /**
     * Cleared when a news result arrives and again on pause.
     */
    var active = false
    /** Set while a reload waits for the network; the next network change clears it. */
    var needReload = false

    // Key of the last news load result, and whether a load is in progress.
    var loadKey = 0
    var isLoading = false

    /**
     * Latest value from mediaItemLiveData; while it is null, submitNews adds no leading media
     * item.
     */
    var followMediaItem: NewsModel.FollowMediaItem? = null

    /**
     * Created once and appended at the end of every submitted list.
     */
    val footerItem = NewsModel.ExpandItem("follow_footer")
    /**
     * Gets one entry per onReady call, even when several calls collapse into a single handler
     * message.
     */
    val pendingItems = LinkedList<Int>()
    /**
     * Bound to the main looper, so FollowHandlerCallback handles every message on the main thread.
     */
    val refreshHandler = Handler(
        Looper.getMainLooper(),
        FollowHandlerCallback(this)
    )

    override fun createBinding() = ErrorListBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.recyclerList?.let { bindRecyclerView(it, "follow") }
        val context = requireContext()
        adapter = NewsFeedAdapter(
            context,
            NewsActionHandler(this, 2),
            ViewEventHandler(this),
            "Me_follow"
        )
        binding?.recyclerList?.run {
            // With no item animator, list updates are applied without change animations.
            itemAnimator = null
            adapter = this@FollowFragment.adapter
            addOnScrollListener(
                ExposureScrollListener("followNews") { this@FollowFragment.adapter }.also {
                    exposureTracker = it
                }
            )
        }
        // The first load starts before the observer below is registered; a LiveData observer still
        // receives the current value once it becomes active.
        followViewModel.followNews(pageIndex)
        binding?.swipeRefresh?.isRefreshing = true
        followViewModel.cityNewsLiveData.observe(this, FunctionObserver { result ->
            // The load has ended: a reload queued meanwhile (FollowHandlerCallback) may start.
            active = false
            showNews(result.news)
        })
        binding?.run {
            swipeRefresh.run {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                // Pull-to-refresh goes through the same queued path as follow-change events.
                setOnRefreshListener {
                    onReady()
                }
            }
            // The guess-word button is shown only when the current language entry's androidLocal
            // equals "en" (Locale.ENGLISH.language); every other language hides it.
            val isEnglish = LocationUtils.getCurrentLanguageEntry().androidLocal == Locale.ENGLISH.language
            val returnBinding = errorState
            if (isEnglish) {
                returnBinding.actionGuessWord.visibility = View.VISIBLE
            } else {
                returnBinding.actionGuessWord.visibility = View.GONE
            }
            returnBinding.actionGuessWord.setDebouncedClickListener {
                startActivity(Intent(requireContext(), GuessWordActivity::class.java))
            }
            returnBinding.actionMap.setDebouncedClickListener {
                startActivity(Intent(requireContext(), SafetyMapActivity::class.java))
            }
            emptyViewStub.setOnInflateListener(FollowInflateListener(this@FollowFragment))
            followViewModel.mediaItemLiveData.observe(this@FollowFragment, FunctionObserver {
                followMediaItem = it
            })
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // Network changes are delivered from CREATED onward on Dispatchers.Main.immediate, which
        // skips re-dispatch when already on the main thread, and are passed to UiCallback(this,
        // 24).
        SharedViewModels.getEventBus()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent -> UiCallback(this, 24)(event) }
        // A follow change reloads through onReady once this fragment is resumed (also one made on
        // a screen opened from here, such as a media's home).
        SharedViewModels.getEventBus()?.observeActiveEvent(
            this,
            FollowEvent2::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            false
        ) {
            onReady()
        }
    }

    // Queue a reload request; the main-thread handler picks it up.
    override fun onReady() {
        pendingItems.offer(1)
        refreshHandler.run {
            // Removing any queued message 1 before sending keeps at most one pending. For example,
            // three quick onReady calls leave one message but three entries in pendingItems.
            removeMessages(1)
            sendEmptyMessage(1)
        }
    }

    fun submitNews(mNews: List<NewsModel>) {
        val list = ArrayList<NewsModel>()
        // list is still empty here, so the start position passed is 0.
        AdController.insertAdsByPosition(list, mNews, list.size, AdPlacement.FOLLOW)
        // Final order: media item, then news and ads, then the footer, which is always last. For
        // example, 3 stories with a media item give media, stories, footer. followNews's pages
        // already lead with the media item, which is then not added twice.
        followMediaItem?.takeIf { it !in mNews }?.run {
            // The membership check uses NewsModel equality against mNews; on a match the item
            // stays wherever mNews already has it.
            list.add(0, this)
        }
        list.add(footerItem)
        adapter?.submitList(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UpEventUtils.logSimpleEvent("Me_Following_Show")
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.runPendingActions()
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause, as it is when a result arrives.
        active = false
        adapter?.run {
            // Impression tracking stops while the fragment is paused.
            impressionTracker.enabled = false
        }
    }

    override fun onResume() {
        super.onResume()
        adapter?.run {
            resumeNativeAds(false)
        }
        UpEventUtils.logSimpleEvent("Follow_Show")
        binding?.errorState?.run {
            // A missing flag or an MMKV failure counts as false, so in that case the map red dot
            // stays visible.
            val isMapWordShow = try {
                MMKV.defaultMMKV().decodeBool("MMKV_KEY_HINT_MAP", false)
            } catch (e: Exception) {
                e.toString()
                false
            }

            if (isMapWordShow) {
                mapRedDot.visibility = View.GONE
            } else {
                mapRedDot.visibility = View.VISIBLE
            }

            val isWordShow = GuessWordActivity.GuessWordStorage.hasRedBadge()
            // The word red dot is hidden exactly when hasRedBadge() returns true.
            if (isWordShow) {
                wordRedDot.visibility = View.GONE
            } else {
                wordRedDot.visibility = View.VISIBLE
            }
        }
    }

    fun showNews(list: List<NewsModel>) {
        // emptyView and stubBinding may still be null, and the safe calls skip them; the list is
        // made visible before the new items are submitted.
        emptyView?.visibility = View.GONE
        binding?.recyclerList?.visibility = View.VISIBLE
        stubBinding?.root?.visibility = View.GONE
        submitNews(list)
    }
}
