/*
 * Shows a web page inside the app in one of several numbered browser modes, and opens the link in
 * an external viewer instead when no WebView is available. The companion's open and create methods
 * pack the mode, URL, news id and, for news items, a JSON copy of the item into the Intent;
 * onPreCreate and setupFromIntent read those extras back, load the page and choose which toolbar
 * icons, bottom actions, banner ad and interaction views appear. initViews creates the NewsWebView
 * and adds it to the layout before calling setupFromIntent, and onNewIntent reruns the same two
 * readers when the screen is reused. The onResume/onPause pair drives the read-time analytics, the
 * delayed valid-read event, the banner timers and the pulsing button animation, while events from
 * SharedViewModels refresh the interaction views and trigger the summary action.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.loadmore.BaseActivity
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AiChatInvokeEvent
import com.telrenia.android.localnews.core.eventbus.AiSummaryInvokeEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.ImmersiveReadingEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.core.eventbus.ReadNewsValidReadEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.ui.ad.NewsBannerAdContainer
import com.telrenia.android.localnews.ui.chat.ChatViewModel
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import com.telrenia.android.localnews.widget.interaction.InteractionView
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import ui.binding.ActionMenuBinding
import ui.binding.ActivityNewsLinkBinding
import ui.binding.ErrorLayoutBinding
import ui.binding.IconRowBinding
import ui.binding.RefreshButtonBinding
import app.news.detail.LinkStubInflateListener
import app.dao.NewsCardHolder
import app.callbacks.CallbackDispatcher2
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.LocationUtils
import app.news.detail.NewsDetailViewModel
import app.popup.ToolbarMenuPop
import app.chat.UserCenter
import app.util5.ReportPeriod as ActionTypeUnused
import app.util5.UpEventUtils as AnalyticsInstance
import app.util5.CoroutineErrorHandler
import app.util5.CrashReporter
import app.util5.DeviceUtils
import app.util5.applyWebDarkMode
import app.util5.setDebouncedClickListener
import app.util5.showToastRes
import java.util.Locale
import java.util.concurrent.TimeUnit

class NewsLinkActivity : BaseActivity<ViewBinding>() {

    /**
     * Builds the launch Intents. The mode numbers written here are 8 for openNews, 6 for openLink,
     * 3 for openService, 1 for createIntent, 7 for openLinkInBrowser and 2 for openVideo;
     * setupFromIntent gives 1, 2, 5, 6 and 8 their own layouts, and every other value falls into
     * its else branch.
     */
    companion object Launcher {
        private const val INTENT_KEY_BROWSER_MODE = "INTENT_KEY_BROWSER_MODE"
        private const val INTENT_KEY_BROWSER_URL = "INTENT_KEY_BROWSER_URL"
        private const val INTENT_KEY_SHOW_BEFORE_AD = "INTENT_KEY_SHOW_BEFORE_AD"
        const val DEFAULT_MODE = 0
        private const val INTENT_KEY_ID = "INTENT_KEY_ID"
        private const val INTENT_KEY_SHOW_SHARE = "INTENT_KEY_SHOW_SHARE"
        private const val INTENT_KEY_NEWS_JSON = "INTENT_KEY_NEWS_JSON"

        /**
         * Opens a news item in mode 8, with the item serialized to JSON so that loadNews can
         * rebuild it without a lookup. The pre-ad flag is always false here.
         */
        @JvmStatic
        fun openNews(
            host: Activity,
            news: News,
            showShare: Boolean
        ) {
            // Every open method first checks that a WebView can be created. If not, it falls
            // through to an ACTION_VIEW Intent for the raw URL.
            if (NewsWebView.isWebViewAvailable()) {
                host.startActivity(
                    Intent(host, NewsLinkActivity::class.java).apply {
                        putExtra(INTENT_KEY_BROWSER_MODE, 8)
                        putExtra(INTENT_KEY_BROWSER_URL, news.linkUrl)
                        putExtra(INTENT_KEY_ID, news.newsId)
                        putExtra(INTENT_KEY_NEWS_JSON, app.util.GsonProvider.getGson().toJson(news))
                        putExtra(INTENT_KEY_SHOW_SHARE, showShare)
                        putExtra(INTENT_KEY_SHOW_BEFORE_AD, false)
                    }
                )
                return
            }
            try {
                // Set before startActivity, so the flag stays true even when the external start
                // throws. NEW_TASK is added because the caller may not be an Activity.
                AppGlobals.isOpeningExternal = true
                host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(news.linkUrl)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } catch (e: Exception) {
                // Failures such as no app handling the URL are only printed, so the call returns
                // normally and nothing opens.
                e.printStackTrace()
            }
        }

        /**
         * Opens an arbitrary link in mode 6, which shows the bottom action bar but hides the
         * interaction views and the more-news button.
         */
        @JvmStatic
        fun openLink(context: Context, link: String) {
            if (NewsWebView.isWebViewAvailable()) {
                context.startActivity(
                    Intent(context, NewsLinkActivity::class.java).apply {
                        putExtra(INTENT_KEY_BROWSER_MODE, 6)
                        putExtra(INTENT_KEY_BROWSER_URL, link)
                        putExtra(INTENT_KEY_SHOW_BEFORE_AD, false)
                    }
                )
                return
            }
            try {
                AppGlobals.isOpeningExternal = true
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens a local service page in mode 3. No pre-ad extra is written, and mode 3 takes the
         * else branch of setupFromIntent, which hides the interaction and bottom views.
         */
        @JvmStatic
        fun openService(context: Context, localService: LocalService) {
            if (NewsWebView.isWebViewAvailable()) {
                context.startActivity(
                    Intent(context, NewsLinkActivity::class.java).apply {
                        putExtra(INTENT_KEY_BROWSER_MODE, 3)
                        putExtra(INTENT_KEY_BROWSER_URL, localService.jumpUrl)
                        putExtra(INTENT_KEY_ID, localService.id.toLong())
                    }
                )
                return
            }
            try {
                AppGlobals.isOpeningExternal = true
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(localService.jumpUrl)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 创建打开新闻链接的 Intent
         */
        @JvmStatic
        fun createIntent(
            activity: Context,
            news: News,
            isAdFront: Boolean
        ) = Intent(activity, NewsLinkActivity::class.java).apply {
            // Unlike the open methods, createIntent always targets this activity and does not
            // check WebView availability. Mode 1 is the only mode that gets the map action and the
            // read-time analytics in onPause.
            putExtra(INTENT_KEY_BROWSER_MODE, 1)
            putExtra(INTENT_KEY_BROWSER_URL, news.linkUrl)
            putExtra(INTENT_KEY_SHOW_BEFORE_AD, isAdFront)
            putExtra(INTENT_KEY_ID, news.newsId)
            putExtra(INTENT_KEY_NEWS_JSON, app.util.GsonProvider.getGson().toJson(news))
        }

        /**
         * Mode 7 has no branch of its own in setupFromIntent, so it is laid out by the else
         * branch.
         */
        @JvmStatic
        fun openLinkInBrowser(context: Context, link: String) {
            if (NewsWebView.isWebViewAvailable()) {
                context.startActivity(
                    Intent(context, NewsLinkActivity::class.java).apply {
                        putExtra(INTENT_KEY_BROWSER_MODE, 7)
                        putExtra(INTENT_KEY_BROWSER_URL, link)
                        putExtra(INTENT_KEY_SHOW_BEFORE_AD, false)
                    }
                )
                return
            }
            try {
                AppGlobals.isOpeningExternal = true
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Mode 2 loads the URL with an extra Referer header and pauses ListenNewsPlayer in
         * setupFromIntent.
         */
        @JvmStatic
        fun openVideo(context: FragmentActivity, link: String) {
            if (NewsWebView.isWebViewAvailable()) {
                context.startActivity(
                    Intent(context, NewsLinkActivity::class.java).apply {
                        putExtra(INTENT_KEY_BROWSER_MODE, 2)
                        putExtra(INTENT_KEY_BROWSER_URL, link)
                    }
                )
                return
            }
            try {
                AppGlobals.isOpeningExternal = true
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only ever cleared in the shown code, by the setupFromIntent branches for modes 2, 5, 6, 8
     * and else. When it is false, initViews adds no scroll listener and onResume skips the
     * more-news icon and animation.
     */
    private var showInteraction = true
    var news: News? = null
    val newsViewModel: NewsDetailViewModel by viewModels()
    val chatViewModel: ChatViewModel by viewModels()
    var pageLoader: ToolbarMenuPop? = null
    /**
     * Text-zoom step, read from MMKV with a default of 2. A failed read also yields 2, and
     * applyFontGear keeps the field current.
     */
    private var fontGear: Int =
        try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            e.toString()
            2
        }
    private var scrollDistance = 0
    private var actionMoreHidden = false
    /**
     * The Job properties are plain fields; of them, only readTimerJob is cancelled in the shown
     * code, and only in onResume.
     */
    private var adJob: Job? = null
    var webView: NewsWebView? = null
    var fontDialog: TypeFaceFontDialogFragment? = null
    /**
     * Holds the latest pulse pass so onPause can cancel it. Each call to startActionMoreAnimation
     * replaces it.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * The most recently posted Runnable on the more-news button, either the first 3 s start or a
     * chained repeat. onPause removes it so no pass starts while paused.
     */
    private var actionMoreTask: Runnable? = null
    var browserMode = DEFAULT_MODE
    var readTimerJob: Job? = null
    /**
     * validReadStarted stops onResume from launching the mode 8 read timer twice. validReadDone
     * and validReadSent keep the valid-read event to at most one post, and onNewIntent clears all
     * three for the new page.
     */
    private var validReadStarted = false
    var validReadDone = false
    var validReadSent = false
    var showShare = true
    var newsId = 0L
    var linkUrl = ""
    /**
     * readTimerRunning is set only for mode 1 in onResume. startTime marks that resume, and
     * onPause turns the gap into whole seconds.
     */
    private var readTimerRunning = false
    private var startTime = System.currentTimeMillis()
    /**
     * Written but not read anywhere in the shown code.
     */
    private var beforeAdShown = false
    private var pageFinished = false
    /**
     * Recomputed by setupFromIntent. onResume, onPause and onDestroy touch the banner only while
     * it is true.
     */
    var showBannerAd = true
    @JvmField var bottomBar: RefreshButtonBinding? = null
    var isHideBannerAd = false
    var isLoadFailed = false
    var aiSummaryInvoked = false
    var isTimeReach = false
    var lastScrollY = 0
    var hasScrolled = false
    var likeViewShown = false
    var isScrolling = false
    var idleScrollJob: Job? = null
    var unusedFlag = false
    var unusedIndex = 0
    var firstLoad = true
    /**
     * finishRequested and backHomeRequested are only read in onResume, where they take priority
     * over all other resume work. finishCalled keeps finish from being called twice.
     */
    var finishRequested = false
    var backHomeRequested = false
    var finishCalled = false
    /**
     * Latches goHome so it posts its events once for the life of this instance, even when onResume
     * calls it on every resume.
     */
    private var homeActionStarted = false
    /**
     * True only in mode 8 when ads are blocked. The WebView then starts invisible and the first
     * load callback shows it.
     */
    private var hideWebView = false
    private var summaryShown = false
    var hasSavedState = false
    /**
     * Bundle key for hasSavedState. It is read in onCreate and in onRestoreInstanceState and
     * written in onSaveInstanceState.
     */
    private val aiSummaryKey = "Show_Link_Ai_Summary_Dialog"
    var toolbarBinding2: IconRowBinding? = null

    /**
     * Binds the layout by hand. Every required child is looked up, and the first null jumps out of
     * its labelled run block to a throw. `id` and `toolbarId` always hold the id being looked up,
     * so the exception names the view that is actually missing.
     */
    override fun createBinding(group: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_news_link, group, false)
        var id = R.id.action_menu
        run missingView@{
            val actionMenu = ViewBindings.findChildViewById<View>(view, id) ?: return@missingView
            val bottomActions = ActionMenuBinding.bind(actionMenu)
            id = R.id.action_more_news
            val actionMoreNews =
                ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@missingView
            id = R.id.banner_ad
            val bannerAd =
                ViewBindings.findChildViewById<NewsBannerAdContainer>(view, id) ?: return@missingView
            id = R.id.barrier
            // The barrier is checked for presence only and is not kept in the binding.
            ViewBindings.findChildViewById<Barrier>(view, id) ?: return@missingView
            id = R.id.content
            val contentContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingView
            id = R.id.fl_content
            val flContent = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missingView
            id = R.id.interaction_view
            val interactionView =
                ViewBindings.findChildViewById<InteractionCommentView>(view, id) ?: return@missingView
            id = R.id.interaction_view2
            val interactionView2 =
                ViewBindings.findChildViewById<InteractionView>(view, id) ?: return@missingView
            id = R.id.link_toolbar
            val linkToolbar = ViewBindings.findChildViewById<View>(view, id) ?: return@missingView
            var toolbarId = R.id.action_back
            // Toolbar children are searched inside linkToolbar, not the root, so a missing one is
            // reported by the inner throw with its name resolved from the toolbar's resources.
            run missingToolbarView@{
                val actionBack = ViewBindings.findChildViewById<AppCompatImageView>(linkToolbar, toolbarId)
                    ?: return@missingToolbarView
                toolbarId = R.id.action_home
                val actionHome = ViewBindings.findChildViewById<AppCompatImageView>(linkToolbar, toolbarId)
                    ?: return@missingToolbarView
                toolbarId = R.id.action_more
                val actionMore = ViewBindings.findChildViewById<AppCompatImageView>(linkToolbar, toolbarId)
                    ?: return@missingToolbarView
                toolbarId = R.id.action_summary
                val actionSummary = ViewBindings.findChildViewById<AppCompatImageView>(linkToolbar, toolbarId)
                    ?: return@missingToolbarView
                toolbarId = R.id.bg_title
                val bgTitle = ViewBindings.findChildViewById<TextView>(linkToolbar, toolbarId)
                    ?: return@missingToolbarView
                toolbarId = R.id.toolbar
                ViewBindings.findChildViewById<ConstraintLayout>(linkToolbar, toolbarId)
                    ?: return@missingToolbarView
                // The cast needs the link_toolbar root to be a LinearLayout; any other type throws
                // ClassCastException rather than the missing-view error.
                val toolbarBinding = IconRowBinding(
                    linkToolbar as LinearLayout,
                    actionBack,
                    actionHome,
                    actionMore,
                    actionSummary,
                    bgTitle
                )
                // These lookups run inside the inner block but return to missingView, so a missing
                // ll_load, load_bar or stub_error is reported by the outer throw using `id`.
                // ll_load is checked for presence only.
                id = R.id.ll_load
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingView
                id = R.id.load_bar
                val loadBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@missingView
                id = R.id.stub_error
                val stubError = ViewBindings.findChildViewById<ViewStub>(view, id) ?: return@missingView
                return ActivityNewsLinkBinding(
                    view as ConstraintLayout,
                    bottomActions,
                    actionMoreNews,
                    bannerAd,
                    contentContainer,
                    flContent,
                    interactionView,
                    interactionView2,
                    toolbarBinding,
                    loadBar,
                    stubError
                )
            }
            throw NullPointerException(
                "Missing required view with ID: " + linkToolbar.resources.getResourceName(toolbarId)
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * Reads the mode before the views are set up. hideWebView is derived here so initViews can
     * create the WebView already invisible, and showShare defaults to true when the extra is
     * absent.
     */
    override fun onPreCreate() {
        browserMode = intent.getIntExtra(INTENT_KEY_BROWSER_MODE, DEFAULT_MODE)
        if (browserMode == 8) {
            if (BlockAdsDialogFragment.isAdsBlocked()) {
                hideWebView = true
            }
        }
        showShare = intent.getBooleanExtra(INTENT_KEY_SHOW_SHARE, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the saved flag before super.onCreate, so the value is already in place while the
        // base onCreate runs.
        hasSavedState = savedInstanceState?.getBoolean(aiSummaryKey, false) ?: false
        super.onCreate(savedInstanceState)
    }

    /**
     * Rebuilds the News item from the JSON extra on the IO dispatcher. A missing or empty extra
     * leaves `news` as it was. Callers launch this without waiting for it, so `news` can still be
     * null right after setup, and updateInteractionView and the summary icon simply return in that
     * case.
     */
    suspend fun loadNews(newsIntent: Intent) {
        withContext(Dispatchers.IO + CoroutineErrorHandler) {
            val json = newsIntent.getStringExtra(INTENT_KEY_NEWS_JSON)
            if (!json.isNullOrEmpty()) {
                news = Gson().fromJson(json, News::class.java)
            }
        }
    }

    /**
     * 根据当前 Intent 设置页面
     */
    private fun setupFromIntent() {
        // Runs at first setup and again from onNewIntent. Each mode branch below sets only the
        // views it names, so any view a branch leaves alone keeps the state an earlier call gave
        // it.
        val acIntent = intent
        beforeAdShown = false
        acIntent.getBooleanExtra(INTENT_KEY_SHOW_BEFORE_AD, false)
        // 从新闻 Intent 中获取新闻ID
        newsId = acIntent.getLongExtra(INTENT_KEY_ID, 0)
        // Mode 1 parses the item only when a non-zero id came with it; mode 8 always tries. Other
        // modes never set `news`.
        when (browserMode) {
            1 -> {
                if (newsId != 0L) {
                    lifecycleScope.launch {
                        loadNews(acIntent)
                    }
                }
            }

            8 -> {
                lifecycleScope.launch {
                    loadNews(acIntent)
                }
            }
        }
        linkUrl = acIntent.getStringExtra(INTENT_KEY_BROWSER_URL).orEmpty()
        // YouTube 链接和模式 8 不展示横幅广告
        showBannerAd =
            linkUrl.contains("youtube").not() && browserMode != 8
        if (!showBannerAd) {
            (binding as ActivityNewsLinkBinding).bannerAd.isVisible = false
        }
        // 如果链接不为空
        if (linkUrl.isNotEmpty()) {
            // 加载默认空白页面以清除旧的数据
            webView?.loadData("", "text/html", "UTF-8")
            if (browserMode == 2) {
                webView?.loadUrl(linkUrl, hashMapOf("Referer" to "https://referer.example/"))
                ListenNewsPlayer.getInstance().pause(false)
            } else {
                webView?.loadUrl(linkUrl)
            }
            // 将链接填入标题栏
            toolbarBinding2?.label?.apply {
                text = linkUrl
                setDebouncedClickListener {
                }
            }
        }
        // iconOne closes the screen outright, without the WebView history step that the back
        // callback uses, and iconTwo goes through goHome.
        toolbarBinding2?.let { toolbar ->
            toolbar.iconOne.setDebouncedClickListener {
                finish()
            }
            toolbar.iconTwo.setDebouncedClickListener {
                goHome()
            }
        }
        when (browserMode) {
            // Mode 1 is the only branch that shows the map action, and it leaves showInteraction
            // true.
            1 -> {
                (binding as ActivityNewsLinkBinding).bottomActions.root.isVisible = true
                (binding as ActivityNewsLinkBinding).bottomActions.actionMap.isVisible = true
                toolbarBinding2?.iconThree?.isVisible = true
            }

            6 -> {
                (binding as ActivityNewsLinkBinding).bottomActions.root.isVisible = true
                (binding as ActivityNewsLinkBinding).bottomActions.actionMap.isVisible = false
                (binding as ActivityNewsLinkBinding).interactionView.isVisible = false
                (binding as ActivityNewsLinkBinding).interactionView2.isVisible = false
                showInteraction = false
                (binding as ActivityNewsLinkBinding).actionMoreNews.visibility = View.GONE
                toolbarBinding2?.iconThree?.isVisible = true
            }

            5 -> {
                (binding as ActivityNewsLinkBinding).bottomActions.root.isVisible = true
                (binding as ActivityNewsLinkBinding).bottomActions.actionMap.isVisible = false
                (binding as ActivityNewsLinkBinding).interactionView.isVisible = false
                (binding as ActivityNewsLinkBinding).interactionView2.isVisible = false
                showInteraction = false
                (binding as ActivityNewsLinkBinding).actionMoreNews.visibility = View.GONE
                toolbarBinding2?.iconThree?.isVisible = true
            }

            2 -> {
                toolbarBinding2?.iconThree?.isVisible = false
                showInteraction = false
                (binding as ActivityNewsLinkBinding).interactionView.isVisible = false
                (binding as ActivityNewsLinkBinding).interactionView2.isVisible = false
                (binding as ActivityNewsLinkBinding).actionMoreNews.visibility = View.GONE
                (binding as ActivityNewsLinkBinding).bottomActions.root.visibility = View.GONE
            }

            // Mode 8 hides the home icon and every bottom, banner and interaction view, leaving
            // only the page and the more and summary icons. It also logs the page-shown event on
            // each setup, including after onNewIntent.
            8 -> {
                toolbarBinding2?.apply {
                    iconThree.isVisible = true
                    iconTwo.isVisible = false
                }
                AnalyticsInstance.logEvent("NewsWeb_Show")
                toolbarBinding2?.iconThree?.isVisible = true
                toolbarBinding2?.iconTwo?.isVisible = false
                showInteraction = false
                (binding as ActivityNewsLinkBinding).bannerAd.isVisible = false
                (binding as ActivityNewsLinkBinding).interactionView.isVisible = false
                (binding as ActivityNewsLinkBinding).interactionView2.isVisible = false
                (binding as ActivityNewsLinkBinding).actionMoreNews.visibility = View.GONE
                (binding as ActivityNewsLinkBinding).bottomActions.root.visibility = View.GONE
            }

            else -> {
                showInteraction = false
                toolbarBinding2?.iconThree?.isVisible = false
                (binding as ActivityNewsLinkBinding).interactionView.isVisible = false
                (binding as ActivityNewsLinkBinding).interactionView2.isVisible = false
                (binding as ActivityNewsLinkBinding).actionMoreNews.visibility = View.GONE
                (binding as ActivityNewsLinkBinding).bottomActions.root.visibility = View.GONE
            }
        }
    }

    /**
     * Posts FinishAcEvent, waits 500 ms, then posts MainForyouEvent on the shared event bus.
     * Because homeActionStarted is never cleared, repeated taps or resumes post the pair only
     * once.
     */
    fun goHome() {
        if (homeActionStarted) {
            return
        }
        homeActionStarted = true
        lifecycleScope.launch {
            SharedViewModels.createViewModel()
                ?.postEvent(false, FinishAcEvent::class.java.name, FinishAcEvent())
            delay(500)
            SharedViewModels.createViewModel()
                ?.postEvent(false, MainForyouEvent::class.java.name, MainForyouEvent())
        }
    }

    /**
     * The order matters: toolbarBinding2 and the WebView must exist before setupFromIntent runs,
     * because it reaches both through safe calls and would otherwise skip the URL load and the
     * toolbar wiring without error.
     */
    override fun initViews() {
        toolbarBinding2 = (binding as ActivityNewsLinkBinding).toolbarBinding
        // A "CommonDialog" fragment result triggers the website tip, which shows once per install
        // at most.
        supportFragmentManager.setFragmentResultListener("CommonDialog", this) { _, _ ->
            showWebsiteTip()
        }
        (binding as ActivityNewsLinkBinding).stubError.setOnInflateListener(LinkStubInflateListener(this))
        // 创建、装载并打开 webview
        webView = NewsWebView(this).apply {
            if (hideWebView) {
                this@apply.isInvisible = true
            } else {
                toolbarBinding2?.label?.doOnPreDraw {
                }
            }
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        (binding as ActivityNewsLinkBinding).contentContainer.addView(webView, params)
        setupFromIntent()
        // 对后退逻辑进行监听
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val view = webView
                if (view != null && view.canGoBack()) {
                    view.goBack()
                } else {
                    finish()
                }
            }
        })
        webView?.let { applyWebDarkMode(this, it) }
        // 进度条
        webView?.setProgressListener { progress ->
            (binding as ActivityNewsLinkBinding).loadBar.isVisible = progress < 100
        }
        val loadingView = webView
        // Reveals a WebView that was created invisible for mode 8 with ads blocked. hideWebView is
        // then cleared, so later loads change nothing.
        loadingView?.setLoadListener {
            if (hideWebView) {
                loadingView.isInvisible = false
                hideWebView = false
            }
        }
        if (showInteraction) {
            // scrollY rising means the content moves up. For example, from 200 to 300 gives +100
            // and hides the more-news button, while from 300 to 250 gives −50 and shows it again.
            // Each branch acts only when the button is in the opposite state.
            webView?.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (scrollY - oldScrollY > 0 &&
                    (binding as ActivityNewsLinkBinding).actionMoreNews.visibility == View.VISIBLE
                ) {
                    (binding as ActivityNewsLinkBinding).actionMoreNews.visibility = View.GONE
                } else if (scrollY - oldScrollY < 0 &&
                    (binding as ActivityNewsLinkBinding).actionMoreNews.visibility == View.GONE
                ) {
                    (binding as ActivityNewsLinkBinding).actionMoreNews.visibility = View.VISIBLE
                }
            }
        }
        // Mode 8 always clears showInteraction, so the listener above is never added there and
        // this no-op listener is the only one set.
        if (browserMode == 8) {
            webView?.setOnScrollChangeListener { _, _, _, _, _ ->
            }
        }
        // fontGear equals itself here, so no change event is posted and only the stored text zoom
        // is applied to the new WebView.
        applyFontGear(fontGear)
        (binding as ActivityNewsLinkBinding).bottomActions.actionMap.setDebouncedClickListener {
        }
        (binding as ActivityNewsLinkBinding).bottomActions.actionBack.apply {
            // The bottom back action is shown only when the app language code matches
            // Locale.ENGLISH ("en").
            if (LocationUtils.getCurrentLanguageEntry().androidLocal == Locale.ENGLISH.language) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            setDebouncedClickListener { }
        }
        // When VIP purchase is available the button starts hidden, but the scroll listener can
        // still make it visible when the page is scrolled upward.
        if (DeviceUtils.isVipPurchaseAvailable()) {
            (binding as ActivityNewsLinkBinding).actionMoreNews.visibility = View.GONE
        }
        (binding as ActivityNewsLinkBinding).actionMoreNews.text = getString(R.string.App_VIP_Tip14)
        (binding as ActivityNewsLinkBinding).actionMoreNews.setDebouncedClickListener(app.callbacks.ActionDispatcher2(this, 4))
    }

    /**
     * Each cleanup step has its own try block, so a failure while destroying the WebView, closing
     * the popup or releasing the banner does not skip the others. super.onDestroy always runs
     * last.
     */
    public override fun onDestroy() {
        try {
            val webView = webView
            if (webView != null) {
                try {
                    webView.destroy()
                    this.webView = null
                } catch (e: Exception) {
                    e.message
                }
            }
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
        try {
            pageLoader?.dismissPop()
        } catch (e: Exception) {
            e.message
        }
        try {
            if (showBannerAd) {
                (binding as ActivityNewsLinkBinding).bannerAd.destroy()
            }
        } catch (e: Exception) {
            e.message
        }
        super.onDestroy()
    }

    /**
     * setIntent comes first so that onPreCreate and setupFromIntent read the new extras. The
     * valid-read flags are cleared so the onResume that follows can start a fresh mode 8 read
     * timer.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        setIntent(intent)
        validReadStarted = false
        validReadDone = false
        validReadSent = false
        onPreCreate()
        setupFromIntent()
    }

    /**
     * Pauses the WebView and, for mode 1 only, logs how long this resume lasted.
     */
    override fun onPause() {
        super.onPause()
        webView?.onPause()
        if (readTimerRunning) {
            val endTime = System.currentTimeMillis()
            news?.let { news ->
                val subtraction = endTime - startTime
                // Integer division drops the remainder: 2,999 ms gives 2 s, and anything under
                // 1,000 ms gives 0, which is not logged.
                val seconds = subtraction / 1000
                if (seconds != 0L) {
                    AnalyticsInstance.logEventWithParams(
                        "NewsRead_Time",
                        "NewsName",
                        news.mediaName,
                        "NewsID",
                        "${news.newsId}",
                        "IsPicture",
                        news.getNewsImageContentType(),
                        "Times",
                        "${seconds}"
                    )
                }
            }
            readTimerRunning = false
        }
        if (showBannerAd) {
            (binding as ActivityNewsLinkBinding).bannerAd.cancelTimers()
        }
        // Removing the pending Runnable and cancelling the set stops the pulse chain. Listeners
        // are removed before cancel because cancel still calls onAnimationEnd, which would
        // otherwise post the next pass.
        actionMoreTask?.let { (binding as ActivityNewsLinkBinding).actionMoreNews.removeCallbacks(it) }
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        hasSavedState = savedInstanceState.getBoolean(aiSummaryKey, false)
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Pending finish or go-home requests end the resume before the WebView, timers or banner are
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        if (finishRequested) {
            if (!finishCalled) {
                finishCalled = true
                finish()
            }
            return
        }
        if (backHomeRequested) {
            goHome()
            return
        }
        webView?.onResume()
        if (browserMode == 1) {
            startTime = System.currentTimeMillis()
            readTimerRunning = true
        }
        // Mode 8 timer: 3 s after the first resume it sends two analytics calls, and 7 s later (10
        // s in all) it posts ReadNewsValidReadEvent once. The job lives in lifecycleScope, so it
        // keeps running while the screen is paused and stops only on destroy or when a later
        // resume after onNewIntent replaces it.
        if (browserMode == 8 && !validReadStarted) {
            readTimerJob?.cancel()
            // 3 秒后上报阅读，再过 7 秒视为有效阅读
            readTimerJob = lifecycleScope.launch {
                delay(TimeUnit.SECONDS.toMillis(3))
                AnalyticsInstance.logEventIfWithinWindow("s_101", ActionTypeUnused.WEEK, "read")
                AnalyticsInstance.logEventIfWithinWindow("s_102", ActionTypeUnused.WEEK, "read")
                delay(TimeUnit.SECONDS.toMillis(7))
                if (!validReadDone && !validReadSent) {
                    validReadSent = true
                    SharedViewModels.createViewModel()
                        ?.postEvent(false, ReadNewsValidReadEvent::class.java.name, ReadNewsValidReadEvent())
                }
            }
            validReadStarted = true
        }
        if (showBannerAd) {
            (binding as ActivityNewsLinkBinding).bannerAd.showBanner()
        }
        if (showInteraction) {
            // The icon is refreshed only while the button still shows the VIP tip text: none for
            // VIP users, the not-opened VIP drawable for everyone else.
            if ((binding as ActivityNewsLinkBinding).actionMoreNews.text == getString(R.string.App_VIP_Tip14)) {
                if (UserCenter.isVip()) {
                    (binding as ActivityNewsLinkBinding).actionMoreNews.icon = null
                } else {
                    (binding as ActivityNewsLinkBinding).actionMoreNews.icon =
                        ContextCompat.getDrawable(this, R.drawable.vip_not_opened2)
                }
            }
            // Three seconds after each resume the pulse chain starts again from pass 0, and
            // onPause removes this Runnable if it has not run yet.
            val task = Runnable { startActionMoreAnimation(0) }
            actionMoreTask = task
            (binding as ActivityNewsLinkBinding).actionMoreNews.postDelayed(task, 3000)
        }
        // 地图红点
        val binding = (binding as ActivityNewsLinkBinding).bottomActions
        // The map dot shows while the MMKV flag is false or cannot be read, and hides once the
        // flag is true.
        val b =
            try {
                MMKV.defaultMMKV().decodeBool("MMKV_KEY_HINT_MAP", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        if (b) {
            binding.mapRedDot.visibility = View.GONE
        } else {
            binding.mapRedDot.visibility = View.VISIBLE
        }
        // 单词红点，仅英语显示
        val wordRedVisible =
            try {
                MMKV.defaultMMKV().decodeBool("mmkv_key_word_red_badge", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        // The word dot is visible only when its flag is false and the language is English. Either
        // condition alone hides it.
        if (wordRedVisible || LocationUtils.getCurrentLanguageEntry().androidLocal != Locale.ENGLISH.language) {
            binding.wordRedDot.visibility = View.GONE
        } else {
            binding.wordRedDot.visibility = View.VISIBLE
        }
    }

    /**
     * Posts NewsFontChangeEvent only when the step changes, then always applies the text zoom. For
     * example, with fontGear 2, applyFontGear(3) posts the event and stores 3, and a second
     * applyFontGear(3) only reapplies the zoom. The new step is not written back to MMKV here.
     */
    fun applyFontGear(gear: Int) {
        if (fontGear != gear) {
            SharedViewModels.createViewModel()
                ?.postEvent(false, NewsFontChangeEvent::class.java.name, NewsFontChangeEvent())
            fontGear = gear
        }
        NewsWebView.applyTextZoom(gear, webView)
    }

    /**
     * Runs one pulse pass on the more-news button. repeatCount is the pass index used for
     * chaining, not the animators' repeat count. The guard stops passes posted just before the
     * screen finishes.
     */
    fun startActionMoreAnimation(repeatCount: Int) {
        if (isFinishing || isDestroyed) return
        try {
            // Five evenly spaced keyframes over 1500 ms with linear timing: 0–375 ms scales to
            // 1.1, 375–750 ms returns to 1, and 750–1500 ms holds still.
            val scaleXAnimator = ObjectAnimator
                .ofFloat((binding as ActivityNewsLinkBinding).actionMoreNews, View.SCALE_X, 1f, 1.1f, 1f, 1f, 1f)
            val scaleYAnimator = ObjectAnimator
                .ofFloat((binding as ActivityNewsLinkBinding).actionMoreNews, View.SCALE_Y, 1f, 1.1f, 1f, 1f, 1f)
            // Each animator plays 21 times, so one pass lasts about 21 × 1500 = 31,500 ms before
            // onAnimationEnd can chain the next pass.
            scaleXAnimator.repeatCount = 20
            scaleYAnimator.repeatCount = 20
            animatorSet = AnimatorSet()
                .apply {
                    play(scaleXAnimator).with(scaleYAnimator)
                }
            animatorSet?.interpolator = LinearInterpolator()
            animatorSet?.duration = 1500
            animatorSet?.start()
            // The listener is attached after start(); it still receives the end callback because
            // the pass runs asynchronously on the main thread.
            animatorSet?.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!isFinishing && !isDestroyed) {
                            // Chains the next pass 1500 ms after this one ends. It runs for
                            // repeatCount 0 through 11, so a chain started at 0 runs 12 passes and
                            // stops after the pass with repeatCount 11. onPause stops the chain
                            // and every onResume starts a new one.
                            if (repeatCount <= 10) {
                                val task = AnimationRepeatTask(this@NewsLinkActivity, repeatCount)
                                actionMoreTask = task
                                (binding as ActivityNewsLinkBinding).actionMoreNews.postDelayed(
                                    task,
                                    1500
                                )
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                }
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the flag that onCreate and onRestoreInstanceState read back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(aiSummaryKey, hasSavedState)
    }

    /**
     * Any Throwable raised while dispatching a touch is reported to CrashReporter, and the event
     * is treated as consumed instead of crashing the screen.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Throwable) {
            CrashReporter.recordThrowable("NewsLinkActivity", e)
            true
        }
    }

    /**
     * Shows the website tip toast once. A failed read counts as not shown, and a failed write is
     * ignored, so the toast can appear again on a later call.
     */
    fun showWebsiteTip() {
        val shown =
            try {
                MMKV.defaultMMKV().decodeBool("link_ad_tip", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        if (shown) {
            return
        }
        showToastRes(R.string.App_WebsiteTips)
        try {
            MMKV.defaultMMKV().encode("link_ad_tip", true)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun initListeners() {
        toolbarBinding2?.let { toolbar ->
            toolbar.iconThree.setDebouncedClickListener {
                // Hands the tap to NewsCardHolder with the toolbar binding.
                NewsCardHolder(3, this, toolbar).invoke(it)
            }
            // Summary icon: when a summary is allowed for the loaded item it opens the summary
            // dialog. Otherwise it opens the VIP purchase screen if purchase is available, or a
            // reward-VIP dialog tagged with source 6. Nothing happens until loadNews has set
            // `news`.
            toolbar.iconFour.setDebouncedClickListener {
                val activity: Activity = this
                lifecycleScope.launch {
                    val news = news ?: return@launch
                    if (AiSummaryDialogFragment.canShowSummary(news.newsId)) {
                        withContext(Dispatchers.Main) {
                            AiSummaryDialogFragment.newInstance(news.newsId)
                                .showDialog((activity as FragmentActivity).supportFragmentManager)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            if (DeviceUtils.isVipPurchaseAvailable()) {
                                ProductionActivity.start(this@NewsLinkActivity, "AiSummary", null)
                            } else {
                                val fragment = RewardVipDialogFragment()
                                val bundle = Bundle()
                                bundle.putInt("arg_reward_vip_from", 6)
                                fragment.arguments = bundle
                                fragment.showDialog((activity as FragmentActivity).supportFragmentManager)
                            }
                        }
                    }
                }
            }
        }
        // When the font dialog returns a result, the current fontGear is reapplied to the WebView.
        supportFragmentManager.setFragmentResultListener(
            "typeface_font_request_key",
            this
        ) { _, _ ->
            applyFontGear(fontGear)
        }
        // Comment-count and like/share events refresh the interaction views from CREATED state
        // onward, so updates that arrive while another screen is on top still reach this one.
        SharedViewModels.createViewModel()
            ?.observeEvent(
                this,
                CommentListActivityUpdateCommentCountEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                updateInteractionView()
            }
        SharedViewModels.createViewModel()
            ?.observeEvent(
                this,
                LikeShareEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                updateInteractionView()
            }
        // These two observers run only while the screen is RESUMED. AiSummaryInvokeEvent reuses
        // the summary icon's click path through performClick.
        SharedViewModels.createViewModel()
            ?.observeActiveEvent(
                this,
                ImmersiveReadingEvent::class.java.name,
                Lifecycle.State.RESUMED,
                Dispatchers.Main.immediate,
                false
            ) {
                // Reading mode unlocked through a reward: open the reading screen.
                CallbackDispatcher2(this, 3)(it)
            }
        SharedViewModels.createViewModel()
            ?.observeActiveEvent(
                this,
                AiSummaryInvokeEvent::class.java.name,
                Lifecycle.State.RESUMED,
                Dispatchers.Main.immediate,
                false
            ) {
                toolbarBinding2?.iconFour?.performClick()
            }
        if (DeviceUtils.isVipPurchaseAvailable()) {
            (SharedViewModels.createViewModel() as EventBusCore?)
                ?.observeActiveEvent(
                    this,
                    AiChatInvokeEvent::class.java.name,
                    Lifecycle.State.RESUMED,
                    Dispatchers.Main.immediate,
                    false
                ) {
                }
        }
    }

    /**
     * Shows exactly one of the two interaction views for the loaded item: interactionView2 when
     * comments are closed, interactionView otherwise, and passes the item to the visible one. With
     * no item loaded yet it changes nothing.
     */
    fun updateInteractionView() {
        val news = news ?: return
        if (news.isCommentClosed()) {
            (binding as ActivityNewsLinkBinding).interactionView.isVisible = false
            (binding as ActivityNewsLinkBinding).interactionView2.apply {
                isVisible = true
                setContentData(news)
            }
        } else {
            (binding as ActivityNewsLinkBinding).interactionView2.isVisible = false
            (binding as ActivityNewsLinkBinding).interactionView
                .apply {
                    isVisible = true
                    setContentData(news)
                }
        }
    }

}

/**
 * Posted by onAnimationEnd with the index of the pass that just ended, and starts the next pass.
 * For example, a task posted with 3 calls startActionMoreAnimation(4).
 */
class AnimationRepeatTask(private val activity: NewsLinkActivity, private val repeatCount: Int) : Runnable {
    override fun run() {
        activity.startActionMoreAnimation(repeatCount = repeatCount + 1)
    }
}
