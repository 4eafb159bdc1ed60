/*
 * Shows one news item as a RecyclerView page through NewsDetailAdapter and tracks what the reader
 * sees. initViews takes the news from a host NewsDetailActivity and calls loadNewsDetail, which
 * hands off to the subclass hooks initRecycler and onLoad and to the fragment-scoped
 * NewsDetailViewModel. Scroll and resume passes (checkVisibleItems, handleScroll,
 * reportFeedVisible) walk the visible view holders to load or release ads and images and to log
 * exposure events, each guarded by its own latch field. A read is counted when a 10-second timer
 * started in onResume runs out, or when the first fully visible feed item scrolls off;
 * markReadCompleted then adds the id to a capped list in the key-value store. Navigation requested
 * elsewhere is kept in pendingAction and pendingNews and carried out on the next onResume.
 */
package com.telrenia.android.localnews.ui.news.detail

import app.chat.UserCenter as UserManager
import actions.NewsDetailAdapter
import ad.control.AdController
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import callbacks.ViewAttachListener
import app.follow.LocalFollowCityRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddWidgetEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.event.CoreFunctionUseEvent
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import com.telrenia.android.localnews.widget.interaction.InteractionView
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import app.news.detail.ContentEventHandler
import app.news.detail.NewsActionListener
import app.news.detail.NewsContentLoader
import app.news.detail.RelatedNewsObserver
import app.dao.ArgSupplier
import app.news.adapter.LoadMoreScrollListener
import app.news.detail.NewsDetailViewModel
import app.news.detail.NewsSource
import app.news.detail.TopSmoothScroller
import app.news.detail.ViewEventHandler
import evranix.EventBusProvider
import cache.NewsCache as CommentGuide
import news.holder.AdSlotViewHolder
import news.holder.ImpressionHolder
import news.holder.NewsViewHolder
import news.holder.NorPostItemHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.location.CityLocator
import tips.ReadGuideTip
import transform.ImageTransformation
import app.util5.logEvent
import app.util5.AppScopes
import app.util5.UpEventUtils as EventLogger
import app.util5.KvStore
import app.util5.NewsCityCache
import app.util5.OneShotObserver
import app.util5.ReportPeriod
import app.util5.getScreenSize
import app.util5.isFullyVisible
import app.news.detail2.ButtonViewHolder
import app.news.detail2.HistoryTodayViewHolder
import app.news.detail2.ImpressionViewHolder
import app.news.detail2.NewsContentViewHolder
import app.news.detail2.NewsDetailHeaderHolder
import app.news.detail2.NewsImageViewHolder
import app.news.detail2.PostDiscussViewHolder
import app.news.detail2.NewsMediaViewHolder
import app.news.detail2.ParagraphImageTarget
import app.news.detail2.ReactionViewHolder
import app.news.detail2.SmallNewsDetailViewHolder
import app.news.detail2.WebViewHolder
import app.popup.AddMelteVanTipPop as AddWidgetTipDialog

/**
 * Subclasses supply the binding type and the abstract hooks, and this base class calls them from
 * its own lifecycle methods: initView from initViews, saveState from onSaveInstanceState, and
 * initObservers at the end of setupListeners.
 */
abstract class BaseNewsContentFragment<T : ViewBinding> : BaseBindingFragment<T>() {
    /**
     * Created through viewModels(), so the view model is scoped to this fragment and each detail
     * page gets its own; read it through getViewModel().
     */
    private val viewModelLazy: Lazy<NewsDetailViewModel> = viewModels()
    /**
     * Called from initViews before news is taken from the host activity, so news can still be null
     * here.
     */
    abstract fun initView()
    /**
     * Called by loadNewsDetail only when adapter is already non-null.
     */
    abstract fun initRecycler()
    protected abstract fun initObservers()
    /**
     * Runs first in onSaveInstanceState, so a subclass can update savedScrollY before it is
     * written to the bundle.
     */
    abstract fun saveState()
    abstract fun onVisibilityChanged(isVisible: Boolean)
    /**
     * Position sent with the read event that onPause reports.
     */
    abstract fun getPosition(): Int
    /**
     * Called by loadNewsDetail after forceImage is set and before publishNews.
     */
    abstract fun onLoad()
    /**
     * Fills the empty list that onRecommendLoaded then hands to the adapter's setData.
     */
    abstract fun addParagraphs(paragraphs: ArrayList<ParagraphModel>)

    var adapter: NewsDetailAdapter? = null
    /** The adapter's click and image-load callbacks, both sent back to this fragment. */
    val clickCallback = NewsActionListener(this, 0)
    val scrollCallback = ViewEventHandler(this)
    var pushType: String? = null
    /**
     * Paragraph models of the current page; onResume and checkVisibleItems look here for
     * AdItemParagraph entries when choosing the ad kind.
     */
    val paragraphs = arrayListOf<ParagraphModel>()
    /**
     * Start of the current visible span. onResume resets it, and onPause subtracts the time since
     * then from readDuration and uses it as the read event's duration.
     */
    var startTime = System.currentTimeMillis()
    /**
     * True once reportDetailShow has logged the show event; kept across recreation through the
     * saved bundle.
     */
    var reportDetailShown = false
    /**
     * Set by onPause when the show event was already logged, which lets reportDetailShow log it
     * once more after the return.
     */
    var reportDetailPending = false
    /**
     * Armed by onResume and cleared by the onPause coroutine after it reports, so each
     * resume-pause pair sends at most one read event.
     */
    var msgReadCheck = false
    /**
     * Set when the scroll-based read trigger in checkVisibleItems fires; from then on no holder is
     * picked as the read marker.
     */
    var readPending = false
    /**
     * Latch that makes markReadCompleted store the id at most once per fragment instance.
     */
    var markReadDone = false
    var recommendPending = false
    /**
     * News opened on the next onResume for pendingAction 1, 3 and 4, and cleared after use.
     */
    var pendingNews: News? = null
    var pendingAction = -1
    /** Set once the content is shown; recommendations are loaded only after that (NewsContentLoader). */
    var pendingFlag = false
    /**
     * Hash code of the first fully visible feed holder found by checkVisibleItems, or 0 while none
     * is chosen. When that hash is missing from visibleHashes after a pass, the read is marked.
     */
    var pendingCount = 0
    /**
     * Set from the news in loadNewsDetail and saved across recreation; onCreate resets it to false
     * when there is no saved state.
     */
    var forceImage = true
    var recyclerView: RecyclerView? = null
    /**
     * Read-timer job from onResume. It is cancelled on pause and before each new one starts, so at
     * most one runs.
     */
    var ownerState: Job? = null
    /**
     * Whether an ad slot was on screen in the last checkVisibleItems pass; while true, a visible
     * slot loads again without its layout being reset first.
     */
    var nativeVisible: Boolean = false
    var savedScrollY = 0
    /** Latches once the paragraph list can scroll; the scroll bar checks stop then. */
    var loadFlag = false
    /**
     * readDuration counts down from readDurationLimit as visible time is spent, so their
     * difference is the time already read. After 4000 ms on screen and a pause, readDuration is
     * 6000 and the next resume waits only 6000 ms.
     */
    val readDurationLimit = 10000L
    var readDuration = 10000L
    /**
     * Read once when the fragment is constructed; checkVisibleItems compares the read-original
     * view's centre against a third of it.
     */
    val screenHeight = getScreenSize(NewsApplication.getApp()).y

    // Message ids sent to the handler while related news or content items are on screen
    val relatedMsgWhat = 3
    val contentMsgWhat = 4
    /**
     * Main-looper handler whose anonymous subclass overrides nothing; handleScroll queues and
     * removes the two message ids on it, and reportFeedVisible posts its events through it.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {}
    /**
     * Dismissed on pause; while it shows, onResume skips the automatic scroll to the next item.
     */
    val readGuideTip by lazy { ReadGuideTip(this) }
    /**
     * Latches after the related-news block is first seen, so Related_News_Display is logged once
     * per page.
     */
    var relatedExposed = false
    var commentExposed = false
    /** Last visible list position, set by the scroll listeners alongside pendingCount. */
    var lastIndex = 0
    /** Loads the next page when the list nears its end (the load-more listener's callback). */
    @JvmField
    val loadCallback: () -> Unit = { NewsContentLoader(this, 0).invoke() }
    /** The load-more listener, made and reset on first use (ArgSupplier kind 2). */
    val sourceLazy: Lazy<LoadMoreScrollListener> = lazy { ArgSupplier(this, 2).invoke() as LoadMoreScrollListener }
    /**
     * Reset when the read-original view leaves the screen, so its show event can log again when it
     * comes back.
     */
    var newsExposed = false
    /**
     * Latches after the tags list is first seen, so NewsTag_Show is logged once per page.
     */
    var tagsExposed = false
    /**
     * Latches after the reaction item first triggers handleScroll from checkVisibleItems.
     */
    var adExposed = false
    /**
     * Starts true. The widget tip check in checkVisibleItems runs only while it is false, and sets
     * it back to true.
     */
    var widgetChecked = true
    /**
     * Both exposure flags reset when their header goes off screen, so each show event fires again
     * on every return.
     */
    var editPushBannerExposed = false
    var wordleExposed = false

    /**
     * The news shown. initViews takes it from a host NewsDetailActivity, and onDestroy sets it to
     * null.
     */
    var news: News? = null
    /**
     * Entry source from the arguments. It chooses the labels of the read event in onPause and the
     * From value of HistoryInToday_Show.
     */
    var from: String = ""
    var newsId: Long = 0L
    /**
     * Target of pendingAction 2, opened through NewsLinkActivity.openLink on resume.
     */
    var linkNews: News? = null
    var recommendSource = NewsSource.DEFAULT.ordinal
    val logTag = "[fragment]"
    /**
     * scrollY recorded the first time the interaction views are seen, or -1 until then;
     * checkVisibleItems uses it to decide when the host shows its interaction bar.
     */
    var firstNativeIndex = -1
    /**
     * Shared scratch rectangle that every getGlobalVisibleRect call here overwrites; its value is
     * only meaningful right after the call that filled it.
     */
    val visibleRect = Rect()
    /**
     * Hash codes of the holders found in the last checkVisibleItems pass, cleared at the start of
     * each pass.
     */
    val visibleHashes = arrayListOf<Int>()
    /**
     * Whether content was visible in the previous handleScroll pass; handleScroll queues or
     * removes its message only when this changes.
     */
    var readFinished = false
    /**
     * Base key of the stored read ids. markReadCompleted reads the count under this key plus
     * _array_index and each id under this key plus its index.
     */
    val readIdsKey = "mmkv_key_read_news_ids"
    val maxReadIds = 100

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. The contract passes the intent through unchanged and returns
     * only the result code; whatever the code, the callback rechecks the visible items after the
     * link page returns.
     */
    val linkLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(object : ActivityResultContract<Intent, Int>() {
            override fun createIntent(context: Context, input: Intent): Intent = input

            override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode
        }) {
            recyclerView?.let { checkVisibleItems(it) }
        }

    /**
     * Stores the first launch time under guide_review_launch_time only when none is stored; a
     * stored 0 or a read failure both count as none.
     */
    override fun initViews() {
        val reviewLaunchTime = try {
            MMKV.defaultMMKV().decodeLong("guide_review_launch_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        if (reviewLaunchTime == 0L) {
            val millis = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("guide_review_launch_time", millis)
            } catch (e: Exception) {
                e.toString()
            }
        }
        // from defaults to an empty string, which takes the other branch when onPause picks the
        // read event labels.
        from = arguments?.getString(NEWS_EVENT_FROM) ?: ""
        pushType = arguments?.getString(INTENT_KEY_PUSH_TYPE)
        arguments?.let { extras ->
            val linkEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(INTENT_KEY_HTML_LINK_EVENT, HtmlLinkClickEvent::class.java)
            } else {
                extras.getParcelable<HtmlLinkClickEvent>(INTENT_KEY_HTML_LINK_EVENT)
            }
        }
        initView()
        // news is taken only when the host is a NewsDetailActivity. With any other host news stays
        // null and loadNewsDetail is not called here.
        if (activity is NewsDetailActivity) {
            news = (activity as NewsDetailActivity).viewModel.newsResult.value?.value
            // History news logs its show event with From Foryou when opened from HistoryToday, and
            // with From Push from any other source.
            if (news?.isHistoryNews() == true) {
                if (from == "HistoryToday") {
                    EventLogger.logEvent("HistoryInToday_Show", "From", "Foryou")
                } else {
                    EventLogger.logEvent("HistoryInToday_Show", "From", "Push")
                }
            }
            loadNewsDetail()
        }
    }

    /**
     * Final, so subclasses cannot skip the state restore. Without a saved bundle, savedScrollY is
     * 0 and forceImage and reportDetailShown are false.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedScrollY = savedInstanceState?.getInt(RESTORE_SAVE_SCROLL_Y) ?: 0
        forceImage = savedInstanceState?.getBoolean(RESTORE_SAVE_FORCE_IMAGE) ?: false
        reportDetailShown = savedInstanceState?.getBoolean(RESTORE_SAVE_REPORT_DETAIL_EVENT) ?: false
        // Falls back to the DEFAULT source ordinal when there is no activity, no intent or no
        // extra.
        recommendSource = activity?.intent?.getIntExtra(NEWS_RECOMMEND_SOURCE, NewsSource.DEFAULT.ordinal)
            ?: NewsSource.DEFAULT.ordinal
        // Launcher.start runs only on a fresh creation, so recreating the fragment, for example
        // after a configuration change, does not count another read.
        arguments?.let {
            newsId = it.getLong(NEWS_EXTRA_ID)
            if (savedInstanceState == null) {
                Launcher.start()
            }
        }
    }

    /**
     * Final, and saveState runs before the values are put, so subclass updates to savedScrollY are
     * included.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        saveState()
        outState.putInt(RESTORE_SAVE_SCROLL_Y, savedScrollY)
        outState.putBoolean(RESTORE_SAVE_FORCE_IMAGE, forceImage)
        outState.putBoolean(RESTORE_SAVE_REPORT_DETAIL_EVENT, reportDetailShown)
        super.onSaveInstanceState(outState)
    }

    /**
     * Adapter destroy callbacks run before super.onDestroy. Afterwards the recommend-module show
     * record for this resId is cleared and news is dropped.
     */
    override fun onDestroy() {
        adapter?.let {
            for (callback in it.destroyCallbacks) {
                callback.invoke()
            }
        }
        super.onDestroy()
        news?.let {
            RecommendModuleActionEvent.clearHasReportShow("Detail", it.resId)
        }
        news = null
    }

    override fun onPause() {
        super.onPause()
        readGuideTip.dismiss()
        // Cancelling the timer job stops markReadCompleted from firing while the fragment is
        // paused. onResume starts a fresh job from the reduced readDuration.
        ownerState?.cancel()
        // The visible span since onResume is subtracted. readDuration can reach zero or go below
        // it, and then kotlinx delay in the next timer returns at once.
        if (startTime != 0L) {
            readDuration -= System.currentTimeMillis() - startTime
        }
        // A show event already logged may be logged once more after the return, through
        // reportDetailPending.
        if (reportDetailShown) {
            reportDetailPending = true
        }
        // The read event is built on the IO dispatcher. msgReadCheck guards it, so a pause without
        // a resume before it reports nothing. Only news whose objType is the New type is reported.
        lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            if (msgReadCheck) {
                val endTime = System.currentTimeMillis()
                news?.let { current ->
                    val duration = endTime - startTime
                    if (current.objType == ObjTypeEnum.New.type) {
                        val displayFrom: String
                        val newsType: String
                        // Maps from to the event labels. For example, Local gives displayFrom
                        // local and newsType feed, GoogleTrend gives foryou and google_trend, and
                        // any unlisted value gives other and feed.
                        when (from) {
                            "TopNews_New" -> {
                                displayFrom = "foryou"
                                newsType = "top"
                            }
                            "Local" -> {
                                displayFrom = "local"
                                newsType = "feed"
                            }
                            "GoogleTrend" -> {
                                newsType = "google_trend"
                                displayFrom = "foryou"
                            }
                            "News_mostdiscussed_App" -> {
                                newsType = "hot_comment"
                                displayFrom = "foryou"
                            }
                            "NewsDetail" -> {
                                // For the NewsDetail source the label comes from the news itself:
                                // ForYou-Top gives top, hot_comment stays hot_comment, and
                                // anything else gives feed.
                                val type = current.newsType
                                newsType = if (type == "ForYou-Top") {
                                    "top"
                                } else if (type != "hot_comment") {
                                    "feed"
                                } else {
                                    "hot_comment"
                                }
                                displayFrom = "Detail"
                            }
                            "LocalTop" -> {
                                displayFrom = "local"
                                newsType = "top"
                            }
                            "Foryou" -> {
                                displayFrom = "foryou"
                                newsType = "feed"
                            }
                            else -> {
                                displayFrom = "other"
                                newsType = "feed"
                            }
                        }
                        // The last argument is 1 when this fragment is a NewsContentWebFragment
                        // and 0 otherwise.
                        NewsEvent.onNewsReadEvent(
                            displayFrom,
                            newsType,
                            current,
                            duration,
                            getPosition(),
                            if (this@BaseNewsContentFragment is NewsContentWebFragment) 1 else 0
                        )
                    }
                }
                msgReadCheck = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is captured before the when block resets pendingAction. As a result, the ad and
        // holder refresh below runs only when no pending navigation was queued when the fragment
        // resumed.
        val newsItemRemoved = pendingAction == -1
        val hostActivity = activity
        // The pending navigation, the read timer and the ad refresh all need an attached host; the
        // read-guide check at the end runs either way.
        if (hostActivity != null && isAdded) {
            // pendingAction values and their meaning: 0 reopens the current news link, 1 opens
            // pendingNews from the detail page, 2 opens linkNews, 3 opens related news, and 4
            // opens news from the hot news dialog. -1 means nothing is pending.
            when (pendingAction) {
                0 -> {
                    news?.let { openNews(it, true) }
                    pendingAction = -1
                }
                // A news that shows in a custom tab with comments open is stored in
                // CommentGuide.pendingNews unless the guide flag in MMKV is already set. Any error
                // in this check is swallowed so the news still opens. Cases 3 and 4 repeat this
                // with their own source labels.
                1 -> {
                    pendingNews?.let { pending ->
                        try {
                            if (pending.showCustomTab() && !pending.isCommentClosed()) {
                                val guideShown = try {
                                    MMKV.defaultMMKV().decodeBool("has_show_uncopyright_comment_guide", false)
                                } catch (e: Exception) {
                                    e.toString()
                                    false
                                }
                                if (!guideShown) {
                                    CommentGuide.pendingNews = pending
                                }
                            }
                        } catch (e: Throwable) {
                        }
                        NewsDetailNavigator.openNews(hostActivity, pending, "NewsDetail")
                    }
                    pendingAction = -1
                    pendingNews = null
                }
                2 -> {
                    // pendingAction is cleared before the link opens, so this link is not opened
                    // again on a later resume.
                    pendingAction = -1
                    if (isAdded) {
                        linkNews?.let { link ->
                            NewsLinkActivity.openLink(hostActivity, link.linkUrl)
                        }
                    }
                }
                3 -> {
                    pendingNews?.let { pending ->
                        try {
                            if (pending.showCustomTab() && !pending.isCommentClosed()) {
                                val guideShown = try {
                                    MMKV.defaultMMKV().decodeBool("has_show_uncopyright_comment_guide", false)
                                } catch (e: Exception) {
                                    e.toString()
                                    false
                                }
                                if (!guideShown) {
                                    CommentGuide.pendingNews = pending
                                }
                            }
                        } catch (e: Throwable) {
                        }
                        NewsDetailNavigator.openNews(hostActivity, pending, "RelateNews")
                    }
                    pendingAction = -1
                    pendingNews = null
                }
                4 -> {
                    pendingAction = -1
                    pendingNews?.let { pending ->
                        try {
                            if (pending.showCustomTab() && !pending.isCommentClosed()) {
                                val guideShown = try {
                                    MMKV.defaultMMKV().decodeBool("has_show_uncopyright_comment_guide", false)
                                } catch (e: Exception) {
                                    e.toString()
                                    false
                                }
                                if (!guideShown) {
                                    CommentGuide.pendingNews = pending
                                }
                            }
                        } catch (e: Throwable) {
                        }
                        NewsDetailNavigator.openNews(hostActivity, pending, "HotNewsDialog")
                    }
                    pendingAction = -1
                    pendingNews = null
                }
            }
            // A fresh read span starts here, and msgReadCheck lets the next onPause report it.
            startTime = System.currentTimeMillis()
            msgReadCheck = true
            ownerState?.cancel()
            ownerState = lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
                // Time already read before this resume
                val elapsed = readDurationLimit - readDuration
                // s_101 and s_102 fire 3 s into reading, counted across resumes. On the first
                // resume elapsed is 0, so the job waits 3000, logs, then waits 7000. After a pause
                // at 2000 ms, readDuration is 8000, so it waits 1000, logs, then waits 7000. After
                // a pause at 4000 ms the 3 s mark is past, so it waits only the 6000 left.
                if (elapsed > 3000L) {
                    delay(readDuration)
                } else {
                    val remaining = 3000L - elapsed
                    delay(remaining)
                    EventLogger.logEventIfWithinWindow("s_101", ReportPeriod.WEEK, "read")
                    EventLogger.logEventIfWithinWindow("s_102", ReportPeriod.WEEK, "read")
                    delay(readDuration - remaining)
                }
                // Reached only if onPause has not cancelled the job first.
                markReadCompleted()
            }
            // Re-arms the native ad slot: it is marked resumed, its loaded position is cleared,
            // and its item is redrawn with the resumeNative payload when the slot has a position.
            if (newsItemRemoved) {
                adapter?.let {
                    val slot = it.nativeAdSlot
                    slot.isResumed = true
                    slot.loadedPosition = -1
                    val position = slot.position
                    if (position != -1) {
                        it.notifyItemChanged(position, "resumeNative")
                    }
                }
                // Same walk as checkVisibleItems, except that a visible NewsViewHolder is also
                // marked as not shown before its images are cleared; off-screen ones release their
                // native ad.
                recyclerView?.let {
                    val layoutManager = it.layoutManager as? LinearLayoutManager ?: return@let
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    for (i in lastVisiblePosition downTo firstVisiblePosition) {
                        val itemView = layoutManager.findViewByPosition(i) ?: continue
                        val holder = it.findContainingViewHolder(itemView) ?: continue
                        if (holder is NewsViewHolder) {
                            if (itemView.getGlobalVisibleRect(visibleRect)) {
                                holder.isAdShown = false
                                holder.clearImages()
                            } else {
                                holder.isAdShown = false
                                holder.nativeAd?.destroy()
                                holder.nativeAd = null
                            }
                        } else if (holder is AdSlotViewHolder) {
                            if (itemView.getGlobalVisibleRect(visibleRect)) {
                                if (!nativeVisible) {
                                    holder.resetAdLayout()
                                }
                                try {
                                    val isCpAd = if (this is NewsContentWebFragment) {
                                        false
                                    } else {
                                        var hasAd = false
                                        news?.let { currentNews ->
                                            hasAd = currentNews.isCopyrighted() && (currentNews.content
                                                ?.startsWith(KEY_APP_AD, ignoreCase = true) == true ||
                                                    paragraphs.filterIsInstance<ParagraphModel.AdItemParagraph>()
                                                        .isNotEmpty())
                                        }
                                        hasAd
                                    }
                                    holder.loadAd("NewsDetails_Recommend", {}, isCpAd)
                                } catch (e: Throwable) {
                                    e.message
                                }
                            } else {
                                holder.resetAdLayout()
                            }
                        }
                    }
                }
                // Records the no-ecpm case whenever AdController's insert show count is above
                // zero.
                if (AdController.insertShowCount > 0) {
                    AdController.noEcpmRecorded("news content native not in screen")
                }
            }
        }
        // The scroll to the next attached item is held back while the read guide tip is showing.
        if (!readGuideTip.isShowing()) {
            scrollToNextNative()
        }
    }

    /**
     * markReadDone is set before the coroutine starts, so later calls from the timer or the scroll
     * trigger return at once. The work runs in a new IO scope rather than lifecycleScope, so it is
     * not cancelled when the fragment's lifecycle ends.
     */
    open fun markReadCompleted() {
        if (!markReadDone) {
            news?.let { newItem ->
                markReadDone = true
                CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                    val records = ArrayList<Long>()
                    var tempValue: String? = ""
                    try {
                        // Rebuilds the stored list: the count key gives how many entries there
                        // are, and each entry is a long stored as JSON. Empty entries are skipped.
                        val size = KvStore.getInt(readIdsKey + "_array_index")
                        for (i in 0 until size) {
                            tempValue = KvStore.getString(readIdsKey + i)
                            if (!TextUtils.isEmpty(tempValue)) {
                                val gson: Gson = app.util.GsonProvider.getGson()
                                records.add(gson.fromJson(tempValue, object : TypeToken<Long>() {}.type))
                            }
                        }
                    } catch (e: Throwable) {
                        // On a read failure the failing value goes to Crashlytics, then every
                        // stored entry and the count key are removed. records keeps only the ids
                        // read before the failure, and those are written back below with the new
                        // id.
                        try {
                            val crashlytics = FirebaseCrashlytics.getInstance()
                            crashlytics.setCustomKey("User", UserManager.getCurrentUser()?.toString() ?: "")
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                "Data",
                                "MMKV getArray key $readIdsKey, tempValue $tempValue, class ${Long::class}"
                            )
                            FirebaseCrashlytics.getInstance().recordException(e)
                            val mmkv = MMKV.defaultMMKV()
                            val size = KvStore.getInt(readIdsKey + "_array_index")
                            for (i in 0 until size) {
                                mmkv.removeValueForKey(readIdsKey + i)
                            }
                            mmkv.removeValueForKey(readIdsKey + "_array_index")
                        } catch (e2: Exception) {
                            e2.toString()
                        }
                    }
                    // An id already in the list leaves the store unchanged.
                    if (!records.contains(newItem.newsId)) {
                        // Trimming only starts once the stored list holds more than maxReadIds
                        // entries. It then drops the 10 oldest entries and appends the new
                        // id. For example, 101 stored ids become 91 kept plus 1 new, so 92 are
                        // written back. A list of exactly 100 is written back whole with the new
                        // id, giving 101.
                        val newList = (if (records.size > maxReadIds) records.subList(10, records.size) else records)
                            .toMutableList()
                        newList.add(newItem.newsId)
                        KvStore.putList(readIdsKey, newList)
                    }
                }
            }
        }
    }

    /**
     * Called from checkVisibleItems the first time the read-original view comes on screen, and
     * again after it has left and come back.
     */
    open fun onReadOriginalShow() {}

    /** Runs after the read-source tip is tapped; subclasses scroll to what follows the article. */
    open fun actionAfterClickReadSource() {}

    /** The most-commented news popup of this page, made once and reused (ShowMostCommentJob). */
    var mostCommentPop: app.popup.MostCommentPop? = null
    /** Set once the most-commented popup has had its turn, so it shows at most once per page. */
    var detailFinished = false

    /** Set once the read-original action was tapped on this page. */
    var hasClickedReadOriginal = false

    /** Whether the first paragraph is shown expanded; its item is redrawn on each change. */
    var expandState = false

    fun changeExpandState(expanded: Boolean) {
        expandState = expanded
        adapter?.notifyItemChanged(0)
    }

    /** Opens the news link of this page. */
    fun openNewsLink() {
        news?.let { openNews(it, false) }
    }

    /** Opens news tapped in this page's lists; related news (45, 46) is reported as "RelateNews". */
    fun openDetailPage(item: News, ordinal: Int) {
        val host = activity ?: return
        NewsDetailNavigator.openNews(host, item, if (ordinal == 45 || ordinal == 46) "RelateNews" else "NewsDetail")
        pendingNews = null
    }

    /**
     * recommendPending is cleared and the subclass fills a fresh list. When there are
     * recommendations, setRecommendNews and then setData run in a lifecycleScope coroutine, so
     * they are dropped if the fragment is destroyed first. With none, the list is set at once.
     */
    open fun onRecommendLoaded(recommendList: List<News>) {
        recommendPending = false
        val list = arrayListOf<ParagraphModel>()
        addParagraphs(list)
        adapter?.let { detailAdapter ->
            if (recommendList.isNotEmpty()) {
                lifecycleScope.launch {
                    detailAdapter.setRecommendNews(recommendList)
                    detailAdapter.setData(list)
                }
            } else {
                detailAdapter.setData(list)
            }
        }
    }

    /**
     * Related news for post-discuss and history items, which use the post variant of the request.
     */
    fun requestRelatedNews() {
        news?.let {
            getViewModel().getRelateNewsForPost(it)
        }
    }

    /**
     * For ordinary news, related news already loaded by the host NewsDetailActivity is reposted to
     * this fragment's view model instead of being fetched again. A request is made only when the
     * host's list is null or empty, or when the host is something else.
     */
    fun loadNewsData() {
        val currentNews = news ?: return
        if (!currentNews.isNewsPostDiscuss() && !currentNews.isHistoryNews()) {
            if (activity is NewsDetailActivity) {
                val relatedNews = (activity as NewsDetailActivity).viewModel.relatedNews
                val newsList = relatedNews.value
                if (!newsList.isNullOrEmpty()) {
                    getViewModel().relatedNews.postValue(relatedNews.value)
                    return
                }
            }
            getViewModel().getRelateNews(currentNews.newsId, currentNews.isAiNews())
        } else {
            requestRelatedNews()
        }
    }

    /**
     * When a web view is available, the link opens in NewsLinkActivity through linkLauncher, which
     * rechecks visible items on return. Otherwise it opens with ACTION_VIEW in a new task, with
     * AppGlobals.isOpeningExternal set first; an exception, for example when no app can handle the
     * intent, is only printed.
     */
    fun openNews(news: News, autoEntry: Boolean) {
        val activity = activity ?: return
        if (NewsWebView.isWebViewAvailable()) {
            val intent = NewsLinkActivity.createIntent(activity, news, autoEntry)
            linkLauncher.launch(intent)
        } else {
            val link = news.linkUrl
            try {
                AppGlobals.isOpeningExternal = true
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does nothing while news is null. insertLinkClicked runs before rendering, and initRecycler
     * runs only when an adapter already exists.
     */
    fun loadNewsDetail() {
        news?.let { newsItem ->
            forceImage = !newsItem.noPicModeHasCover()
            getViewModel().insertLinkClicked(newsItem)
            if (adapter != null) {
                initRecycler()
            }
            newsItem.mediaName
            onLoad()
            getViewModel().publishNews(newsItem, from, pushType)
        }
    }

    /**
     * Discuss items open the author's page with source Election_Post and Post items with Post,
     * using an empty name and id 0 when content is missing; every other item opens the media home
     * page.
     */
    open fun openAuthorPage() {
        val currentNews = news
        if (currentNews != null && isAdded && activity != null) {
            val objType = currentNews.objType
            if (objType == ObjTypeEnum.Discuss.type) {
                val content = currentNews.getRealElectionContent()
                activity?.let {
                    UserHomePageActivity.start(it, content?.author ?: "", content?.userId ?: 0L, "Election_Post")
                }
            } else if (objType == ObjTypeEnum.Post.type) {
                val content = currentNews.getRealPostContent()
                activity?.let {
                    UserHomePageActivity.start(it, content?.author ?: "", content?.userId ?: 0L, "Post")
                }
            } else {
                activity?.let {
                    MediaHomeActivity.Launcher.start(it, currentNews.mediaId, false)
                }
            }
        }
    }

    /**
     * Walks the visible positions from last to first and acts on each holder type. After the loop,
     * nativeVisible and the shared WebViewHolder flag record whether an ad slot and a web item
     * were on screen, and a missing read marker triggers the read.
     */
    fun checkVisibleItems(recyclerView: RecyclerView, scrollY: Int = 0) {
        this.recyclerView?.let { list ->
            val layoutManager = list.layoutManager as? LinearLayoutManager ?: return@let
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            visibleHashes.clear()
            var visibleNativeAds = false
            var visibleWeb = false
            for (i in lastVisiblePosition downTo firstVisiblePosition) {
                val child = layoutManager.findViewByPosition(i) ?: continue
                val holder = list.findContainingViewHolder(child) ?: continue
                visibleHashes.add(holder.hashCode())
                when (holder) {
                    is NewsViewHolder -> {
                        if (child.getGlobalVisibleRect(visibleRect)) {
                            holder.clearImages()
                        } else {
                            holder.isAdShown = false
                            holder.nativeAd?.destroy()
                            holder.nativeAd = null
                        }
                    }
                    is AdSlotViewHolder -> {
                        // A visible ad slot has its layout reset unless an ad slot was already
                        // visible in the last pass, then loads an ad; an off-screen slot only
                        // resets its layout.
                        if (child.getGlobalVisibleRect(visibleRect)) {
                            if (!nativeVisible) {
                                holder.resetAdLayout()
                            }
                            try {
                                val isCpAd = if (this is NewsContentWebFragment) {
                                    false
                                } else {
                                    var hasAd = false
                                    news?.let { currentNews ->
                                        hasAd = currentNews.isCopyrighted() && (currentNews.content
                                            ?.startsWith(KEY_APP_AD, ignoreCase = true) == true ||
                                                paragraphs.filterIsInstance<ParagraphModel.AdItemParagraph>()
                                                    .isNotEmpty())
                                    }
                                    hasAd
                                }
                                // The placement name is TrendingEvent for
                                // ZalneLixNewsContentFragment and NewsDetails_Recommend for every
                                // other subclass.
                                holder.loadAd(
                                    if (this is ZalneLixNewsContentFragment) "TrendingEvent" else "NewsDetails_Recommend",
                                    {},
                                    isCpAd
                                )
                            } catch (e: Throwable) {
                                e.message
                            }
                            visibleNativeAds = true
                        } else {
                            holder.resetAdLayout()
                        }
                    }
                    is WebViewHolder -> {
                        visibleWeb = child.getGlobalVisibleRect(visibleRect)
                    }
                    is NewsImageViewHolder -> {
                        // loadState 0 marks a load as started. A visible item in any other state
                        // reloads its image through Glide into ParagraphImageTarget, caching all
                        // variants on disk; an empty URL loads nothing. An item off screen clears
                        // its image.
                        if (child.getGlobalVisibleRect(visibleRect)) {
                            if (holder.loadState != 0) {
                                holder.loadState = 0
                                if (!TextUtils.isEmpty(holder.imageUrl)) {
                                    val application = NewsApplication.getApp()
                                    val requestBuilder = Glide.with(application).asBitmap().load(holder.imageUrl)
                                    val context = holder.binding.avatarImage.context
                                    requestBuilder.transform(ImageTransformation(context))
                                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(ParagraphImageTarget(holder))
                                }
                            }
                        } else {
                            holder.clearImage()
                        }
                    }
                    is ReactionViewHolder -> {
                        // Exposure work keyed on the read-original flag view: the widget tip
                        // check, the first handleScroll, and the read-original show event.
                        child.findViewById<View>(R.id.action_source_flg)?.let {
                            if (it.getGlobalVisibleRect(visibleRect)) {
                                val hostActivity = activity
                                if (hostActivity != null && isAdded) {
                                    // The widget tip shows only if no widget is added, the MMKV
                                    // flag is unset and the host is not finishing or destroyed; it
                                    // is attached to the root view through ViewAttachListener. If
                                    // it does not show, a widget preview image is requested
                                    // instead.
                                    if (!widgetChecked) {
                                        val root = binding?.root
                                        var popShown = false
                                        if (!MelteVanHelper.isWidgetAdded()) {
                                            val dialogShown = try {
                                                MMKV.defaultMMKV()
                                                    .decodeBool("has_show_add_desk_news_widget_tip_dialog", false)
                                            } catch (e: Exception) {
                                                e.toString()
                                                false
                                            }
                                            if (!dialogShown && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                                                AddWidgetTipDialog.from = "NewsDetail"
                                                EventLogger.logEvent("WidgetPop_Show", "From", "NewsDetail")
                                                root?.let { view ->
                                                    ViewAttachListener.attach(view, Runnable {
                                                        AddWidgetTipDialog.show(hostActivity, view)
                                                    })
                                                }
                                                popShown = true
                                            }
                                        }
                                        if (!popShown) {
                                            news?.let { current ->
                                                getViewModel().getPreviewWidgetImg(current)
                                                widgetChecked = true
                                            }
                                        } else {
                                            widgetChecked = true
                                        }
                                    }
                                }
                                if (!adExposed) {
                                    adExposed = true
                                    lifecycleScope.launch {
                                        handleScroll(recyclerView)
                                    }
                                }
                                if (!newsExposed) {
                                    newsExposed = true
                                    onReadOriginalShow()
                                    news?.let { current ->
                                        if (!current.linkUrlEmpty() && current.isCopyrighted()) {
                                            EventLogger.logEvent(
                                                "Sum_NewsDetail_ReadTheOriginal_Show",
                                                "From",
                                                from,
                                                "NewsName",
                                                current.mediaName
                                            )
                                        }
                                    }
                                }
                                if (visibleRect.centerY() < screenHeight / 3) {
                                    visibleRect.centerY()
                                }
                            } else {
                                newsExposed = false
                            }
                        }
                        // Logs NewsTag_Show the first time the tags list is on screen.
                        val tags = child.findViewById<RecyclerView>(R.id.tags)
                        if (tags != null && tags.getGlobalVisibleRect(visibleRect) && !tagsExposed) {
                            tagsExposed = true
                            EventLogger.logEvent("NewsTag_Show", "From", "NewsDetail")
                        }
                        // Example: the interaction views first show at scrollY 800, so
                        // firstNativeIndex becomes 800 and the host hides its bar. With both views
                        // off screen at scrollY 300, the bar shows again unless the container
                        // holds a CardNewsContentFragment. Below 800 nothing is changed.
                        val view1 = child.findViewById<InteractionCommentView>(R.id.interaction_view)
                        val view2 = child.findViewById<InteractionView>(R.id.interaction_view2)
                        if (view1 != null) {
                            val visible1 = view1.getGlobalVisibleRect(visibleRect)
                            val visible2 = view2.getGlobalVisibleRect(visibleRect)
                            if (!visible1 && !visible2) {
                                val hostActivity = activity
                                if (hostActivity is NewsDetailActivity) {
                                    if (scrollY < firstNativeIndex && firstNativeIndex != -1) {
                                        val fragment = hostActivity.supportFragmentManager
                                            .findFragmentById(R.id.fragment_container_view)
                                        if (fragment !is CardNewsContentFragment) {
                                            hostActivity.showInteraction(true)
                                        }
                                    }
                                }
                            } else {
                                val hostActivity = activity
                                if (hostActivity is NewsDetailActivity) {
                                    if (firstNativeIndex == -1) {
                                        firstNativeIndex = scrollY
                                    }
                                    hostActivity.showInteraction(false)
                                }
                            }
                        }
                    }
                    is ImpressionViewHolder -> {
                        // Logs Related_News_Display once, the first time the block is on screen
                        // with items in it.
                        if (!relatedExposed) {
                            if (child.getGlobalVisibleRect(visibleRect)) {
                                relatedExposed = true
                                if (!holder.isEmpty) {
                                    EventLogger.logEvent("Related_News_Display")
                                }
                            } else {
                                relatedExposed = false
                            }
                        }
                    }
                    is NewsContentViewHolder -> {
                        // While the fragment is visible, each news seen is removed from the city
                        // news cache for the city from getCityId. The first fully visible feed
                        // holder becomes the read marker; the header and post-discuss branches
                        // below do the same.
                        if (isVisible) {
                            holder.news?.let {
                                NewsCityCache.removeNews(it.newsId, getCityId())
                            }
                        }
                        if (!readPending && pendingCount == 0 && isFullyVisible(child)) {
                            pendingCount = holder.hashCode()
                        }
                    }
                    is NewsDetailHeaderHolder -> {
                        if (isVisible) {
                            holder.news?.let {
                                NewsCityCache.removeNews(it.newsId, getCityId())
                            }
                        }
                        if (!readPending && pendingCount == 0 && isFullyVisible(child)) {
                            pendingCount = holder.hashCode()
                        }
                        // The editor-choice and word-guess headers each log a show event on every
                        // return to the screen; other header types log nothing here.
                        when (holder.subNewType) {
                            NewsModel.SubNewTypeEnum.EDITOR_CHOICE -> {
                                if (child.getGlobalVisibleRect(visibleRect)) {
                                    if (!editPushBannerExposed) {
                                        editPushBannerExposed = true
                                        EventLogger.logEvent("EditPushBanner_Show", "From", "NewsDetail")
                                    }
                                } else {
                                    editPushBannerExposed = false
                                }
                            }
                            NewsModel.SubNewTypeEnum.WORD_GUESS -> {
                                if (child.getGlobalVisibleRect(visibleRect)) {
                                    if (!wordleExposed) {
                                        wordleExposed = true
                                        EventLogger.logEvent("Wordle_News_Show", "From", "NewsDetail")
                                    }
                                } else {
                                    wordleExposed = false
                                }
                            }
                            else -> {}
                        }
                    }
                    is PostDiscussViewHolder -> {
                        if (isVisible) {
                            holder.news?.let {
                                NewsCityCache.removeNews(it.newsId, getCityId())
                            }
                        }
                        if (!readPending && pendingCount == 0 && isFullyVisible(child)) {
                            pendingCount = holder.hashCode()
                        }
                    }
                }
            }
            // Both flags are overwritten on every pass, so they describe only the current screen.
            nativeVisible = visibleNativeAds
            WebViewHolder.initialized.set(visibleWeb)
            // The first fully visible feed item has left the screen
            if (pendingCount != 0 && !readPending && !visibleHashes.contains(pendingCount)) {
                readPending = true
                lifecycleScope.launch {
                    markReadCompleted()
                }
            }
        }
        if (AdController.insertShowCount > 0) {
            AdController.noEcpmRecorded("news content native not in screen")
        }
    }

    /**
     * Tracks the content items and the related block for the delayed messages. An item counts only
     * if isViewGlobalVisible holds, so one touching the list's bottom edge is treated as hidden.
     */
    fun handleScroll(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        var contentVisible = false
        for (i in firstVisiblePosition..lastVisiblePosition) {
            val view = layoutManager.findViewByPosition(i) ?: continue
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
            if (isViewGlobalVisible(recyclerView, view)) {
                // Media, button, reaction, image, small-news, web, history and post items take no
                // part in the timing.
                if (viewHolder !is NewsMediaViewHolder &&
                    viewHolder !is ButtonViewHolder &&
                    viewHolder !is ReactionViewHolder &&
                    viewHolder !is NewsImageViewHolder &&
                    viewHolder !is SmallNewsDetailViewHolder &&
                    viewHolder !is WebViewHolder &&
                    viewHolder !is HistoryTodayViewHolder &&
                    viewHolder !is NorPostItemHolder
                ) {
                    // The related block queues its message 1 s ahead, once; any other counted item
                    // only marks content as visible.
                    if (viewHolder is ImpressionViewHolder) {
                        if (!handler.hasMessages(relatedMsgWhat)) {
                            handler.sendEmptyMessageDelayed(relatedMsgWhat, 1000L)
                        }
                    } else {
                        contentVisible = true
                    }
                }
            } else if (!view.getGlobalVisibleRect(Rect()) && viewHolder is ImpressionViewHolder &&
                handler.hasMessages(relatedMsgWhat)
            ) {
                handler.removeMessages(relatedMsgWhat)
            }
        }
        // Queues the content message when content comes into view and removes it when content
        // leaves; a pass with no change does neither.
        if (!readFinished && contentVisible) {
            if (!handler.hasMessages(contentMsgWhat)) {
                handler.sendEmptyMessageDelayed(contentMsgWhat, 1000L)
            }
        } else if (readFinished && !contentVisible && handler.hasMessages(contentMsgWhat)) {
            handler.removeMessages(contentMsgWhat)
        }
        readFinished = contentVisible
    }

    /**
     * Runs on the IO dispatcher. The first call logs the show event, and later calls log again
     * only once after each pause that set reportDetailPending.
     */
    fun reportDetailShow() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Checks run only when no report time is stored or the stored one is more than 10
            // minutes old; the stored time is reset to 0 afterwards either way.
            if (NewsApplication.newsEventReportTime == 0L ||
                System.currentTimeMillis() - NewsApplication.newsEventReportTime > 10 * 60_000L
            ) {
                news?.let { currentNews ->
                    val action = if (currentNews.isHistoryNews()) {
                        "HistoryToday_Show"
                    } else {
                        // objType 1 and 2 log PostDetail_Show, 3 logs Video_Show, and any other
                        // value logs NewsDetail_Show; history news logs HistoryToday_Show before
                        // objType is checked.
                        when (currentNews.objType) {
                            1, 2 -> "PostDetail_Show"
                            3 -> "Video_Show"
                            else -> "NewsDetail_Show"
                        }
                    }
                    if (!reportDetailShown) {
                        CoreFunctionUseEvent.onCoreEvent(action)
                        reportDetailShown = true
                    } else if (reportDetailPending) {
                        reportDetailPending = false
                        CoreFunctionUseEvent.onCoreEvent(action)
                    }
                }
            }
            NewsApplication.newsEventReportTime = 0L
        }
    }

    /**
     * For each holder visible under isViewGlobalVisible, collects the news it shows and sends a
     * recommend-module show event. Related blocks and impression holders report through their own
     * calls instead.
     */
    fun reportFeedVisible(
        first: Int,
        last: Int,
        layoutManager: LinearLayoutManager,
        recyclerView: RecyclerView
    ) {
        for (i in first..last) {
            val view = layoutManager.findViewByPosition(i) ?: continue
            val holder = recyclerView.findViewHolderForAdapterPosition(i) ?: continue
            if (isViewGlobalVisible(recyclerView, view)) {
                var fromWhere = "feed"
                // Editor-choice headers report as feed_edited, word-guess headers report nothing,
                // and other headers and feed items report as feed.
                val dataList: List<News?> = when (holder) {
                    is NewsDetailHeaderHolder -> {
                        when (holder.subNewType) {
                            NewsModel.SubNewTypeEnum.EDITOR_CHOICE -> {
                                fromWhere = "feed_edited"
                                listOf(holder.news)
                            }
                            NewsModel.SubNewTypeEnum.WORD_GUESS -> emptyList()
                            else -> {
                                fromWhere = "feed"
                                listOf(holder.news)
                            }
                        }
                    }
                    is NewsContentViewHolder -> listOf(holder.news)
                    is PostDiscussViewHolder -> listOf(holder.news)
                    is NorPostItemHolder -> listOf(holder.news)
                    is ImpressionViewHolder -> {
                        holder.onScrollIdle()
                        emptyList()
                    }
                    is ImpressionHolder -> {
                        holder.reportVisibleNews()
                        emptyList()
                    }
                    else -> emptyList()
                }
                // Events are posted to the main-looper handler, so they run after the current
                // pass; null news entries are skipped.
                for (data in dataList) {
                    if (data != null) {
                        handler.post {
                            RecommendModuleActionEvent.onEvent("Detail", fromWhere, "show", data)
                        }
                    }
                }
            }
        }
    }

    fun getViewModel(): NewsDetailViewModel = viewModelLazy.value

    /**
     * Scrolls to the item after nextAttachedPosition, then clears it to -1 so the scroll happens
     * once. With 10 items, 7 scrolls to 8; with 8 the target 9 is the last item, so nothing
     * happens and the position is kept.
     */
    fun scrollToNextNative() {
        val detailAdapter = adapter ?: return
        try {
            val lastIndex = detailAdapter.nextAttachedPosition
            if (lastIndex == -1 || lastIndex >= detailAdapter.itemCount - 1) return
            val nextIndex = detailAdapter.nextAttachedPosition + 1
            if (nextIndex >= detailAdapter.itemCount - 1) return
            recyclerView?.let {
                val smoothScroller = TopSmoothScroller(it.context)
                smoothScroller.targetPosition = nextIndex
                it.layoutManager?.startSmoothScroll(smoothScroller)
            }
            detailAdapter.nextAttachedPosition = -1
        } catch (t: Throwable) {
            t.message
        }
    }

    /**
     * Bus observers are active from CREATED on and run on the main dispatcher. Counter, like,
     * follow and voice changes redraw the whole adapter, and initObservers adds the subclass's
     * observers last.
     */
    override fun setupListeners() {
        EventBusProvider.getCore()?.observeEvent(
            this,
            AddWidgetEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: AddWidgetEvent ->
            news?.let { getViewModel().getPreviewWidgetImg(it) }
        }
        // A ready link result opens the page only when pendingAction is 0, then clears it.
        getViewModel().linkAccessResult.observe(this) { ready ->
            if (ready == true && pendingAction == 0) {
                news?.let { openNews(it, false) }
                pendingAction = -1
            }
        }
        val relatedNews = getViewModel().relatedNews
        val relatedObserver = RelatedNewsObserver(this)
        @Suppress("UNCHECKED_CAST")
        relatedNews.observe(this, OneShotObserver(relatedObserver, relatedNews as androidx.lifecycle.LiveData<Any>))
        getViewModel().voiceInfo.observe(this) {
            adapter?.notifyDataSetChanged()
        }
        getViewModel().voiceReadId.observe(this) {
            adapter?.notifyDataSetChanged()
        }
        getViewModel().interactionInfo.observe(this) {
            adapter?.notifyDataSetChanged()
        }
        getViewModel().cityFollowState.observe(this) {
            adapter?.notifyDataSetChanged()
        }
        EventBusProvider.getCore()?.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: LikeShareEvent ->
            adapter?.notifyDataSetChanged()
        }
        EventBusProvider.getCore()?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FollowEvent ->
            adapter?.notifyDataSetChanged()
        }
        // Not-interested, block-media and block-user events each close the host activity.
        EventBusProvider.getCore()?.observeEvent(
            this,
            NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: NoInterestedEvent ->
            activity?.finish()
        }
        EventBusProvider.getCore()?.observeEvent(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: BlockMediaEvent ->
            activity?.finish()
        }
        EventBusProvider.getCore()?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: BlockUserEvent ->
            activity?.finish()
        }
        EventBusProvider.getCore()?.observeEvent(
            this,
            CommentListActivityUpdateCommentCountEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: CommentListActivityUpdateCommentCountEvent ->
            adapter?.notifyDataSetChanged()
        }
        // Image taps in the article body go to ContentEventHandler kind 1.
        EventBusProvider.getCore()?.observeEvent(
            this,
            HtmlImageClickEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: HtmlImageClickEvent ->
            ContentEventHandler(this, 1)(event)
        }
        EventBusProvider.getCore()?.observeEvent(
            this,
            HtmlLinkClickEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: HtmlLinkClickEvent ->
            val hostActivity = activity ?: return@observeEvent
            // Youtube and HTML links open in NewsLinkActivity, Browser links open externally in a
            // new task, and other link types are ignored.
            when (event.linkType) {
                HtmlLinkEnum.Youtube, HtmlLinkEnum.HtmlLink -> {
                    NewsLinkActivity.openLink(hostActivity, event.url)
                }
                HtmlLinkEnum.Browser -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        hostActivity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {}
            }
        }
        initObservers()
    }

    /**
     * For city news, returns the id of the first followed city whose showName equals the news
     * type, or "" if none matches. For local news it returns the current service city, and "" for
     * any other type.
     */
    fun getCityId(): String {
        val newsType = news?.newsType
        if (newsType == "city") {
            val item = LocalFollowCityRepository.getFollowList().firstOrNull {
                it.showName == news?.newsType
            }
            return item?.id ?: ""
        }
        var cityId = ""
        if (newsType == "local") {
            cityId = CityLocator.getCurrentServiceCityId()
        }
        return cityId
    }

    companion object {
        /**
         * Bundle keys for the state saved by onSaveInstanceState and restored in onCreate.
         */
        protected const val RESTORE_SAVE_SCROLL_Y = "restore_save_scroll_y"
        protected const val RESTORE_SAVE_FORCE_IMAGE = "restore_save_force_image"
        protected const val RESTORE_SAVE_REPORT_DETAIL_EVENT = "restore_save_report_detail_event"
        const val NEWS_EVENT_FROM = "news_event_from"
        private const val INTENT_KEY_PUSH_TYPE = "INTENT_KEY_PUSH_TYPE"
        private const val INTENT_KEY_HTML_LINK_EVENT = "INTENT_KEY_HTML_LINK_EVENT"
        private const val NEWS_EXTRA_ID = "news_news_id"

        private const val NEWS_RECOMMEND_SOURCE = "INTENT_KEY_RECOMMEND_SOURCE"
        protected const val KEY_APP_AD = "app_ad_"

        /**
         * Counts detail reads in the first 24 hours after the first stamp in KvStore. The 2nd, 3rd
         * and 4th reads log their own events; once the day has passed the method returns without
         * counting.
         */
        object Launcher {
            fun start() {
                var start = KvStore.getLong("KEY_USER_EARN_TIMESTAMP", 0L)
                if (start == 0L) {
                    start = System.currentTimeMillis()
                    KvStore.putLong("KEY_USER_EARN_TIMESTAMP", start)
                }
                if (System.currentTimeMillis() - start > 24 * 60 * 60 * 1000L) {
                    return
                }
                // Example: a stored count of 2 becomes 3, so Read_NewsDetail_03 is logged and 3 is
                // written back.
                val count = KvStore.getInt("USER_READ_COUNT", 0) + 1
                if (count == 2) {
                    logEvent(null, "Read_NewsDetail_02")
                    EventLogger.logAppsFlyerEvent("Read_NewsDetail_02")
                }
                if (count == 3) {
                    logEvent(null, "Read_NewsDetail_03")
                    EventLogger.logAppsFlyerEvent("Read_NewsDetail_03")
                }
                if (count == 4) {
                    logEvent(null, "Read_NewsDetail_04")
                    EventLogger.logAppsFlyerEvent("Read_NewsDetail_04")
                }
                KvStore.putInt("USER_READ_COUNT", count)
            }
        }

        /**
         * True only if the item is on screen and its visible bottom lies strictly above the list's
         * visible bottom, so an item clipped by the list's bottom edge is false.
         */
        fun isViewGlobalVisible(recyclerView: RecyclerView, itemView: View): Boolean {
            val itemRect = Rect()
            val isVisible = itemView.getGlobalVisibleRect(itemRect)
            if (!isVisible) return false
            val recyclerRect = Rect()
            recyclerView.getGlobalVisibleRect(recyclerRect)
            return itemRect.bottom < recyclerRect.bottom
        }

        /**
         * Copies the listed fields one by one into a new News; any field not listed keeps the
         * value a new News() starts with.
         */
        fun copyNews(src: News): News {
            val dest = News()
            dest.newsId = src.newsId
            dest.title = src.title
            dest.orgImgUrl = src.orgImgUrl
            dest.imgUrl = src.imgUrl
            dest.content = src.content
            dest.linkUrl = src.linkUrl
            dest.author = src.author
            dest.type = src.type
            dest.newsType = src.newsType
            dest.likeCount = src.likeCount
            dest.publishTime = src.publishTime
            dest.videoId = src.videoId
            dest.mediaId = src.mediaId
            dest.mediaName = src.mediaName
            dest.mediaIconUrl = src.mediaIconUrl
            dest.followed = src.followed
            dest.commentCount = src.commentCount
            dest.isRead = src.isRead
            dest.contentLength = src.contentLength
            dest.voiceId = src.voiceId
            dest.topicId = src.topicId
            dest.shareCount = src.shareCount
            dest.interactionType = src.interactionType
            dest.createTime = src.createTime
            dest.tags = src.tags
            dest.categoryId = src.categoryId
            dest.imageSize = src.imageSize
            dest.hotCommentJson = src.hotCommentJson
            dest.isWebView = (src.isWebView)
            dest.coverListJson = src.coverListJson
            dest.customInfoJson = src.customInfoJson
            dest.commentatorListJson = src.commentatorListJson
            dest.lastReadTime = src.lastReadTime
            dest.showContentType = src.showContentType
            dest.resId = src.resId
            dest.showFragment = src.showFragment
            dest.areaListJson = src.areaListJson
            dest.summary = src.summary
            dest.objType = src.objType
            dest.userContentJson = src.userContentJson
            dest.electionContentJson = src.electionContentJson
            dest.aiNewsFlag = src.aiNewsFlag
            dest.newsSourceTitle = src.newsSourceTitle
            dest.dayTime = src.dayTime
            dest.similarityFlag = src.similarityFlag
            dest.collectionCount = src.collectionCount
            return dest
        }
    }
}
