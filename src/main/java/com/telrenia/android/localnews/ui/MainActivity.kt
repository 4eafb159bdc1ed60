/*
 * Runs the app's home screen: five tab fragments share one container, and itemSelected switches
 * between them by hiding the others and capping their lifecycle at STARTED while the chosen one
 * may reach RESUMED. initViews reuses tab fragments found by tag or adds new ones, picks the tab
 * stored in the MMKV "restore_main_bean" record, attaches the bottom-bar listener and then feeds
 * the launch intent through onNewIntent, which routes push, notification, shortcut, desktop-ball,
 * widget and deep-link intents mostly by their intent_param_from code. The selected tab lives in
 * the companion's currentTag, which onSaveInstanceState writes back into the restore record.
 * Dialogs and pop-ups wait in one DialogQueue that resumeDialogs releases only after
 * dialogReadyLiveData sets dialogsReady, while observers registered in initListeners drive the
 * refresh icon, badges and tab changes.
 */
package com.telrenia.android.localnews.ui

import app.main.tasks.MainDayNightObserver
import app.viewmodel.SharedViewModels
import app.location.CityLocator
import app.util5.setDebouncedClickListener
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.loadmore.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.analysis.DateHelper
import com.telrenia.analysis.EventCenter
import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.core.eventbus.GoogleReviewEvent
import com.telrenia.android.localnews.core.eventbus.HistoryTodayDialogEvent
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.core.eventbus.PowerChangeEvent
import com.telrenia.android.localnews.core.eventbus.RateInvokeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.HomeTabModel
import com.telrenia.android.localnews.model.MainRestoreBean
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.ui.dialog.AddAppShortCutDialogFragment
import com.telrenia.android.localnews.ui.dialog.GoogleReviewDialogFragment
import com.telrenia.android.localnews.ui.dialog.HistoryTodayDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.UpgradedDialogFragment
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import com.telrenia.android.localnews.ui.home.en.NordaTorHomeFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.video.HomeVideoFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import com.jalvator.ads.optAdApi.OptAdSdk
import com.tencent.mmkv.MMKV
import app.util5.CheckUpdateAppHelper as ActivityResultHelper
import app.util5.CoroutineErrorHandler
import app.util5.AppScopes
import app.util5.DialogQueue
import app.main.tasks.CheckInLauncher
import app.main.tasks.MainWordleCallback
import app.main.tasks.MainNavObserver
import app.main.tasks.MainShortcutObserver
import app.dao.ViewSupplier
import app.discovery.EventDispatchHandler
import app.home.getHistoryTodayNews
import app.share.MultiActionLambda
import common.EventReporter
import app.util5.KvStore as MMKVUtils
import app.util5.ReportPeriod
import app.util5.DateUtils as TimeUtils
import common.UiUtils
import ui.binding.MainNavigationBinding as ActivityMainBinding
import ui.binding.ProfileDetailBinding as DialogTtsFullPlayerBinding
import ui.binding.MapWordDotBinding as LayoutMainMenuBinding
import guide.GuideState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger
import popup.GuidePopup
import popup.MenuPopup
import app.popup.DeepLinkNewsPop as NewsPopup
import app.popup.RecommendNewsPop
import safety.SafetyTabModel
import app.locale.LocaleManager as LanguageSettings
import settings.UserSettings
import app.home.NewsViewModel as HomeViewModel
import widget.RecoveryIcon

/**
 * The binding type comes from createBinding below, and initViews and initListeners are the
 * BaseActivity hooks this class fills in; initViews itself runs the launch intent through
 * onNewIntent, so intent routing needs the tab fragments it creates first.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Static helpers used from outside the activity: one builds the intent a push notification
     * opens, the others classify an incoming intent or name the tab held in currentTag.
     */
    object NavIntentHelper {

        /**
         * The intent targets SplashActivity rather than this activity, so a push click always
         * passes through the splash screen first; the whole parameter is attached and its fields
         * are also copied into separate extras under the keys that onNewIntent and
         * handlePushIntent read.
         */
        @JvmStatic
        fun createPushClickIntent(clickParameter: PushClickParameter) =
            Intent(NewsApplication.getInstance(),
                SplashActivity::class.java)
                .apply {
                    putExtra("intent_param_click", clickParameter)
                    // What goMain's notification branch reads to open the push's article or screen.
                    putExtra("intent_param_from", clickParameter.from)
                    putExtra("intent_param_news_id", clickParameter.newsId)
                    // Read back as pushAction in onNewIntent's code-2 case, where 11, 12, 13 and
                    // 15 pick a tab.
                    putExtra("intent_key_push_action", clickParameter.action)
                    putExtra("intent_key_notice_type", clickParameter.noticeType)
                    // handlePushIntent compares this extra with "6" in its fallback branch to
                    // switch to the news tab.
                    putExtra("jump_page", clickParameter.jumpPape)
                    putExtra("intent_web_link_url", clickParameter.url)
                    putExtra("intent_copy_right", clickParameter.copyright)
                    putExtra("intent_ai_rewrite_flag", clickParameter.aiRewriteFlag)
                }

        /**
         * Maps the current tab's fragment class name to a label string; any tag not listed,
         * including MeFragment, falls through to "Home", for example currentTag = MeFragment's
         * name gives "Home".
         */
        @JvmStatic
        fun currentTabName(): String {
            return when (currentTag) {
                NewsFragment::class.java.name -> {
                    "Foryou"
                }
                MainLocalFragment::class.java.name -> {
                    "Local"
                }
                HomeWeatherFragment::class.java.name -> {
                    "Weather"
                }
                PostFeedFragment::class.java.name -> {
                    "Post_Feed"
                }
                BonusFragment::class.java.name -> {
                    "RewardsCenter"
                }
                else -> {
                    "Home"
                }
            }
        }

        /**
         * A null intent makes getStringExtra yield null, and isNullOrEmpty on null is true, so the
         * result is false; only a non-empty "server_push_type" extra counts.
         */
        @JvmStatic
        fun isServerPush(intent: Intent?): Boolean {
            return !intent?.getStringExtra("server_push_type").isNullOrEmpty()
        }

        /**
         * A null intent gives a null nav and a missing extra gives -1; neither is in the list, so
         * both return false. Codes 100017 and above, other than 100016, are absent, which sends
         * those intents to onNewIntent's widget and share branch instead.
         */
        @JvmStatic
        fun isFromNotification(intent: Intent?): Boolean {
            val nav = intent?.getIntExtra("intent_param_from", -1)
            return listOf(
                1, 29, 100016, 2, 5, 6, 101,
                11, 12, 15, 16, 20, 21, 22, 24, 26, 30, 31,
                33, 35, 37, 38, 39, 40, 7, 3, 42).contains(nav)
        }
    }

    /**
     * State here is shared by every MainActivity instance in the process and outlives a recreate,
     * which is how the selected tab survives recreate() from RestartAppCommand.
     */
    companion object {

        /**
         * Holds the fragment class name of the tab on screen; itemSelected sets it before any
         * other step of a switch, because updateMainMenu, changeRefreshIcon and currentTabName all
         * read it.
         */
        lateinit var currentTag: String

        init {
            // Initialised in the companion's init block so the lateinit property is always set
            // before any instance can read it; the default tab is the news tab.
            currentTag = NewsFragment::class.java.name
        }

        /**
         * Set to true by the routing branches of onNewIntent and handlePushIntent that consumed
         * the intent, and back to false at the start of each onNewIntent.
         */
        var deepLinkHandled = false

        var isRestoringState = false

        /**
         * Reads the deep-link record stored under "deeplink_intent_data"; a missing key, a read
         * failure or unparsable JSON leaves deepLinkData null, and every exception is swallowed so
         * a bad record can never crash the caller.
         */
        @JvmStatic
        fun handleDeepLinkData(intent: Intent?) {
            if (intent == null) return

            try {
                val deepLinkData = try {
                    var json = ""
                    try {
                        MMKV.defaultMMKV().decodeString("deeplink_intent_data")?.let {
                            json = it
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    app.util.GsonProvider.getGson().fromJson(json, DeepLinkData::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }

                deepLinkData?.parameterMap?.get("parm1")
                deepLinkData?.deepLinkType
            } catch (e: Throwable) {
                e.message
                e.printStackTrace()
            }
        }
    }

    /**
     * Created fresh for each RateInvokeEvent in initListeners and handed to dialogQueue.
     */
    var rateDialog: RateDialogFragment? = null
    var googleReviewDialog: GoogleReviewDialogFragment? = null
    var upgradedDialog: UpgradedDialogFragment? = null

    /**
     * One queue for every startup dialog and pop-up; onPause clears its resumed flag,
     * resumeDialogs sets it, and resumeDialogs and dismissHistoryTodayDialog free it by clearing
     * current and busy before resuming.
     */
    val dialogQueue = DialogQueue()

    /**
     * All five tab fragments are assigned in initViews, either to the instance the FragmentManager
     * already holds under the class-name tag or to a new one; most methods use them without an
     * isInitialized check, so they rely on that step having succeeded.
     */
    lateinit var newsFragment: NewsFragment
    lateinit var mainLocalFragment: MainLocalFragment
    lateinit var homeWeatherFragment: HomeWeatherFragment
    lateinit var meFragment: MeFragment
    lateinit var bonusFragment: BonusFragment

    /**
     * The JVM name is renamed because the delegated property's generated private getter would
     * otherwise have the same JVM signature as the public getHomeViewModel() function below.
     */
    @get:JvmName("homeViewModelLazy")
    private val homeViewModel: HomeViewModel by ViewModelLazy(
        HomeViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Activity-scoped like homeViewModel; resetBonusTab uses it for the daily exchange-threshold
     * check and the goods load.
     */
    private val bonusViewModel: BonusViewModel by ViewModelLazy(
        BonusViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Recomputed by meBadge as "not signed in".
     */
    var meBadgeVisible = false
    var pendingAction = 0
    /** The recommend popup offered when the user comes back to the home tab; made once, then reused. */
    var newsPop: RecommendNewsPop? = null
    /**
     * Built lazily on the first changeRefreshIcon call and rotated by refreshAnimator's update
     * listener.
     */
    var recoveryIcon: RecoveryIcon? = null
    /**
     * Built once in changeRefreshIcon and reused; every reset*Icon method and resetBonusTab cancel
     * it.
     */
    var refreshAnimator: ValueAnimator? = null
    /**
     * Compared with EventReporter.lastNewsId in openDeepLinkNews; while the two are equal the news
     * opens straight away instead of through the pop-up.
     */
    val defaultNewsId: Long? = 0L
    /**
     * Only exists after initHomePopups has run on the first resume's pre-draw; until then
     * openDeepLinkNews parks the news in pendingNews.
     */
    var newsDetailHelper: NewsPopup? = null
    var popupWindow: GuidePopup? = null
    /**
     * Time of the last refresh started from the bottom bar; changeRefreshIcon ignores a new
     * refresh request within 700 ms of it.
     */
    var lastRefreshTime = 0L
    /**
     * Set in onPause; while true, itemSelected skips the news tab's reportShow.
     */
    var isPaused = false
    /**
     * The restore record parsed in initViews; it controls event reporting in itemSelected, the
     * one-time tab restore in onNewIntent and whether intent routing is skipped after a day/night
     * change.
     */
    var restoreBean: MainRestoreBean? = null
    /**
     * Raised by onNewIntent for server-push and notification intents and cleared when the news tab
     * is next shown while reporting.
     */
    var fromPushIntent = false
    /**
     * Raised whenever a news detail is opened from here; the next resumeDialogs consumes it and
     * leaves the dialog queue paused for that one resume.
     */
    var openingNewsDetail = false
    /**
     * Lets onNewIntent apply restoreBean's tag only on the first intent of this instance.
     */
    private var restoreTagApplied = false
    /**
     * Captured in onNewIntent before the intent's from code is reset to -1, so onResume can still
     * tell that the activity was opened from a notification.
     */
    private var openedFromNotification = false

    /** The update check, whose end builds the startup dialog queue (ShowPendingDialogsAction). */
    val activityResultHelper by lazy {
        ViewSupplier(this, 9)() as ActivityResultHelper
    }

    var g_for_you = true
    /** True until the startup queue has taken its shortcut step; set again while the pin request is out (StartupTask). */
    var shortcutDialogPending = true
    /**
     * Stays false until dialogReadyLiveData fires; before that resumeDialogs does not touch the
     * queue.
     */
    var dialogsReady = false
    /**
     * Set to true when dialogs were asked for before the queue was ready, and to false once a
     * request is made after it is ready.
     */
    var dialogShowing = true
    /**
     * Raised in initViews and consumed by the first onResume, which then schedules initHomePopups.
     */
    var needsInsetsSetup = false
    /**
     * The menu guide pop-up made by showMenuPopup; it is dismissed on most tab switches and in
     * onPause.
     */
    var menuPopupWindow: MenuPopup? = null
    var startupFlag = true
    /**
     * Set by initHomePopups; after that showMenuPopup never creates or queues a menu pop-up.
     */
    var homeReady = false
    /**
     * A deep-link news that arrived before newsDetailHelper existed; initHomePopups gives it to
     * the new pop-up.
     */
    var pendingNews: News? = null

    /**
     * Opens a deep-linked news either through the news pop-up or straight into the detail screen;
     * a null news does nothing. With the default code 100016 the pop-up is used unless preloadData
     * is set or lastNewsId equals defaultNewsId. Any other code ignores video items, and code 29
     * always opens directly, for example onNewIntent's code-29 branch calls this with (news, 29,
     * source) and reaches NewsDetailNavigator.openNews with that source.
     */
    fun openDeepLinkNews(news: News?, fromInt: Int = 100016, from: String = "", preloadData: Boolean = false) {
        news?.apply {
            // Writes the code into the activity's current intent so later reads of that intent see
            // where it came from.
            intent?.putExtra("intent_param_from", fromInt)

            // Stores null over the "deep_link_news" object that onNewIntent's 29 and 100016
            // branches parse.
            MMKVUtils.putObject(null, "deep_link_news")
            NotificationManagerCompat.from(NewsApplication.getInstance()).cancel(null, 40001)
            if (fromInt == 100016) {
                if (!preloadData && defaultNewsId != EventReporter.lastNewsId) {
                    // When newsDetailHelper is still null the elvis branch runs and the news waits
                    // in pendingNews for initHomePopups.
                    newsDetailHelper?.setNews(this) {
                        openingNewsDetail = true
                    } ?: run { pendingNews = this }
                } else {
                    // The pop-up is dismissed before opening the detail so both never show
                    // together; openingNewsDetail then makes the next resumeDialogs skip the queue
                    // once.
                    newsDetailHelper?.dismiss()
                    openingNewsDetail = true
                    NewsDetailNavigator.openNews(this@MainActivity, this, "DeepLink")
                }
            } else if (this.objType != ObjTypeEnum.Video.type) {
                if (!preloadData && fromInt != 29 && defaultNewsId != EventReporter.lastNewsId) {
                    newsDetailHelper?.setNews(this) {
                        openingNewsDetail = true
                    } ?: run { pendingNews = this }
                } else {
                    newsDetailHelper?.dismiss()
                    openingNewsDetail = true
                    NewsDetailNavigator.openNews(this@MainActivity, this, from)
                }
            }
        }
    }

    /** Runs the desktop-ball action that the launching intent still holds, once. */
    fun handleDesktopBallAction() {
        handleDesktopBallIntent(intent)
        intent?.removeExtra("key_desktop_ball_action")
    }

    /**
     * Acts only on intents whose from code is 43; the "key_desktop_ball_action" extra picks the
     * tab or screen, and any other action value does nothing.
     */
    fun handleDesktopBallIntent(intent: Intent?) {
        if (intent == null) return
        if (intent.getIntExtra("intent_param_from", -1) == 43) {
            // Clearing this listener keeps onNewIntent's fallback branch from opening launcher
            // news for the same launch.
            NewsApplication.detailFragmentListener = null
            when (intent.getIntExtra("key_desktop_ball_action", -1)) {
                1 -> {
                    // The selection is posted to the bottom bar's queue, so it runs after the
                    // current routing call returns; setting selectedItemId fires the item listener
                    // and so goes through itemSelected.
                    viewBinding.bottomNav.post {
                        viewBinding.bottomNav.selectedItemId = R.id.navigation_news
                    }
                }
                2 -> {
                    viewBinding.bottomNav.post {
                        viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                    }
                }
                3 -> {
                    // Reported as a CrimeMap click whose origin is the desktop ball, before the
                    // safety map opens with "from" = "icon".
                    EventReporter.reportEvent("CrimeMap_Click", "From", "DesktopBall")
                    val mapIntent = Intent(this, SafetyMapActivity::class.java)
                    mapIntent.putExtra("from", "icon")
                    startActivity(mapIntent)
                }
                4 -> {
                    val settingsIntent = Intent(this, NewsNotificationSettingsActivity::class.java)
                    settingsIntent.putExtra("from", "Float")
                    startActivity(settingsIntent)
                }
            }
        }
    }

    /**
     * Routes launcher-shortcut intents by their action string; an intent with any other action, or
     * none, is left alone.
     */
    fun handleShortcutIntent(intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            "com.newsradar.android.globalalerts.intent.foryou" -> {
                NewsApplication.detailFragmentListener = null
                ForyouFragment.showSource = "LongIcon"
                // itemSelected is called directly and the item is only marked checked; setting
                // isChecked does not fire the selection listener, so the switch runs once.
                itemSelected(R.id.navigation_news, showViewPager = true)
                viewBinding.bottomNav.menu.findItem(R.id.navigation_news)?.isChecked = true
            }
            "com.newsradar.android.globalalerts.intent.weather" -> {
                viewBinding.bottomNav.selectedItemId = R.id.navigation_weather
            }
            "com.newsradar.android.globalalerts.intent.local" -> {
                NewsApplication.detailFragmentListener = null
                var hasSelectCity = false
                try {
                    // A failed read leaves hasSelectCity false, which sends the user to the local
                    // guide tab instead of the local tab.
                    hasSelectCity = MMKV.defaultMMKV().decodeBool("key_has_select_city", false)
                } catch (e: Exception) {
                    e.toString()
                }
                if (hasSelectCity) {
                    mainLocalFragment.setPendingTab(HomeTabModel.TabLocal::class.java)
                } else {
                    mainLocalFragment.setPendingTab(HomeTabModel.TabLocalGuide::class.java)
                }
                viewBinding.bottomNav.post {
                    viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                }
            }
        }
    }

    /**
     * Runs once, from the first onResume's pre-draw callback, so the pop-up is built only after
     * the layout is in place. A news parked in pendingNews is handed over, the pop-up joins
     * dialogQueue, and homeReady then stops showMenuPopup from adding a menu pop-up.
     */
    fun initHomePopups() {
        newsDetailHelper = NewsPopup(this)

        pendingNews?.let { news ->
            newsDetailHelper?.setNews(news) {
                openingNewsDetail = true
            }
        }

        dialogQueue.enqueue(newsDetailHelper)

        homeReady = true
    }

    /**
     * Switches to the tab for itemId and returns true, which tells the bottom bar to select the
     * item; an unknown id or any exception returns false so the selection stays. Each branch sets
     * currentTag first, then commits one transaction that hides every other tab, caps them at
     * STARTED and lets the chosen tab reach RESUMED, so only the visible tab is resumed.
     * commitAllowingStateLoss keeps a switch that arrives after onSaveInstanceState from throwing.
     */
    fun itemSelected(itemId: Int, showViewPager: Boolean): Boolean {
        try {
            UiUtils.hideSoftKeyboard(this)
            // Without a restore record reporting defaults to on.
            val eventReport = restoreBean?.isEventReport() ?: true
            // Saved before currentTag changes so the branches can tell a reselection of the same
            // tab from a switch into it.
            val lastTag = currentTag
            when (itemId) {
                R.id.navigation_news -> {
                    currentTag = NewsFragment::class.java.name
                    updateMainMenu()
                    updateBottomBarColor()
                    supportFragmentManager.beginTransaction().apply {
                        hide(mainLocalFragment)
                        hide(homeWeatherFragment)
                        hide(bonusFragment)
                        hide(meFragment)
                        setMaxLifecycle(newsFragment, Lifecycle.State.RESUMED)
                        setMaxLifecycle(mainLocalFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(homeWeatherFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(bonusFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(meFragment, Lifecycle.State.STARTED)
                        show(newsFragment)
                    }.commitAllowingStateLoss()
                    // Feed shows are reported only while the activity is not paused and the
                    // restore record allows reporting.
                    if (!isPaused && eventReport) {
                        if (fromPushIntent) {
                            fromPushIntent = false
                        }
                        newsFragment.reportShow()
                    }
                    setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1))
                    // Reselecting the news tab with showViewPager starts the spinning refresh
                    // (status -1), which also calls newsFragment.refresh(); switching in only
                    // places the still recovery icon on item 0 and closes the menu pop-up.
                    if (lastTag == NewsFragment::class.java.name) {
                        if (showViewPager && newsFragment.canRefresh()) {
                            changeRefreshIcon(-1, true)
                        }
                    } else {
                        changeRefreshIcon(0, false)
                        try {
                            menuPopupWindow?.dismiss()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // run the actions the feed queued while it was hidden
                    while (true) {
                        // The queue is read again on every turn, so an action that queues another
                        // action is also run before the loop ends; poll on an empty queue cannot
                        // happen because of the isEmpty check.
                        val list = newsFragment.pendingActions
                        if (list.isEmpty()) break
                        list.poll()?.invoke()
                    }
                    // Restores the local and bonus items' normal icons; each reset also cancels
                    // refreshAnimator, and item 0 keeps the recovery icon and the refreshing
                    // title.
                    resetLocalTabIcon()
                    resetBonusTab()
                    // Returns here so the news branch skips the shared return after the when.
                    return true
                }
                R.id.navigation_local -> {
                    updateBottomBarColor()
                    try {
                        // A failure while closing the feed's guide pop-up is sent to Crashlytics,
                        // and a failure of that report is swallowed, so neither can stop the tab
                        // switch.
                        newsFragment.guidePopup?.dismiss()
                    } catch (e: Throwable) {
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (ex: Exception) {
                            ex.toString()
                        }
                    }
                    currentTag = MainLocalFragment::class.java.name
                    updateMainMenu()
                    supportFragmentManager.beginTransaction().apply {
                        hide(newsFragment)
                        hide(homeWeatherFragment)
                        hide(bonusFragment)
                        hide(meFragment)
                        setMaxLifecycle(newsFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(homeWeatherFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(bonusFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(meFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(mainLocalFragment, Lifecycle.State.RESUMED)
                        show(mainLocalFragment)
                    }.commitAllowingStateLoss()
                    // Opening the local tab hides the badge that refreshNavLocalBadge shows for
                    // new local content.
                    viewBinding.bottomNav.getOrCreateBadge(R.id.navigation_local).setVisible(false)
                    setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1))
                    // Same reselect rule as the news tab: with showViewPager and
                    // mainLocalFragment.canRefresh(), a second tap starts a refresh of the local
                    // feed.
                    if (lastTag == MainLocalFragment::class.java.name) {
                        if (showViewPager && mainLocalFragment.canRefresh()) {
                            changeRefreshIcon(-1, true)
                        }
                    } else {
                        changeRefreshIcon(0, false)
                        // The menu pop-up is left open when the local fragment's DEFAULT_TAB_NAME
                        // is "LongIcon"; any other value closes it.
                        if (MainLocalFragment.DEFAULT_TAB_NAME != "LongIcon") {
                            try {
                                menuPopupWindow?.dismiss()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                    resetHomeTabIcon()
                    resetLocalTabIcon()
                    resetBonusTab()
                }
                R.id.navigation_me -> {
                    currentTag = MeFragment::class.java.name
                    updateMainMenu()
                    try {
                        newsFragment.guidePopup?.dismiss()
                    } catch (e: Throwable) {
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (ex: Exception) {
                            ex.toString()
                        }
                    }
                    updateBottomBarColor()
                    try {
                        menuPopupWindow?.dismiss()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    supportFragmentManager.beginTransaction().apply {
                        hide(newsFragment)
                        hide(mainLocalFragment)
                        hide(homeWeatherFragment)
                        hide(bonusFragment)
                        setMaxLifecycle(newsFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(mainLocalFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(homeWeatherFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(bonusFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(meFragment, Lifecycle.State.RESUMED)
                        show(meFragment)
                    }.commitAllowingStateLoss()
                    setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1))
                    // User info is bound again on every switch to the Me tab.
                    meFragment.bindUserInfo()
                    resetNewsTabIcon()
                    resetLocalTabIcon()
                    resetBonusTab()
                    // Me_Show is reported only when the restore record allows reporting or there
                    // is no record.
                    if (eventReport) {
                        EventReporter.reportEvent("Me_Show")
                    }
                }
                R.id.navigation_weather -> {
                    currentTag = HomeWeatherFragment::class.java.name
                    updateMainMenu()
                    try {
                        newsFragment.guidePopup?.dismiss()
                    } catch (e: Throwable) {
                    }
                    updateBottomBarColor()
                    try {
                        menuPopupWindow?.dismiss()
                    } catch (e: Throwable) {
                    }
                    supportFragmentManager.beginTransaction().apply {
                        hide(mainLocalFragment)
                        hide(newsFragment)
                        hide(bonusFragment)
                        hide(meFragment)
                        setMaxLifecycle(newsFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(mainLocalFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(bonusFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(meFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(homeWeatherFragment, Lifecycle.State.RESUMED)
                        show(homeWeatherFragment)
                    }.commitAllowingStateLoss()
                    setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1))
                    // The weather tag maps to position 0 in changeRefreshIcon, so this puts the
                    // recovery icon on item 0; resetNewsTabIcon just after restores it, which
                    // makes this order required.
                    changeRefreshIcon(0, false)
                    resetNewsTabIcon()
                    resetLocalTabIcon()
                    resetBonusTab()
                    // From API 30 upward the weather tab draws behind the status bar in immersive
                    // mode with dark status-bar icons turned off.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        setLightStatusBar(false)
                        BaseActivity.setFullScreenImmersive(this)
                    }
                    if (eventReport) {
                        EventReporter.reportEvent("Home_Weather_Show")
                    }
                }
                R.id.navigation_bonus -> {
                    currentTag = BonusFragment::class.java.name
                    updateMainMenu()
                    try {
                        newsFragment.guidePopup?.dismiss()
                    } catch (e: Throwable) {
                        try {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (ex: Exception) {
                            ex.toString()
                        }
                    }
                    updateBottomBarColor()
                    try {
                        menuPopupWindow?.dismiss()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    supportFragmentManager.beginTransaction().apply {
                        hide(newsFragment)
                        hide(mainLocalFragment)
                        hide(homeWeatherFragment)
                        hide(meFragment)
                        setMaxLifecycle(newsFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(mainLocalFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(homeWeatherFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(meFragment, Lifecycle.State.STARTED)
                        setMaxLifecycle(bonusFragment, Lifecycle.State.RESUMED)
                        show(bonusFragment)
                    }.commitAllowingStateLoss()
                    setStatusBarColor2(this, ContextCompat.getColor(this, R.color.c1))
                    resetNewsTabIcon()
                    resetLocalTabIcon()
                    // The bonus tab uses bonusDot instead of resetBonusTab, so its icon is not
                    // reset and today's date is recorded as the badge date.
                    bonusDot()
                    if (eventReport) {
                        EventReporter.reportEvent("Home_RewardsCenter_Show")
                    }
                }
                else -> {
                    // Any id other than the five tabs is refused.
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun getHomeViewModel(): HomeViewModel = homeViewModel

    /**
     * Records today from DateHelper.currentDate() under "key_bonus_badge_date", then hides the
     * bonus badge unless the exchange-threshold red-dot flag is set; it never turns the badge on,
     * and an unreadable flag counts as off.
     */
    fun bonusDot() {
        val todayDay = DateHelper.currentDate()
        try {
            MMKV.defaultMMKV().encode("key_bonus_badge_date", todayDay)
        } catch (e: java.lang.Exception) {
            e.toString()
        }

        var showDot: Boolean
        try {
            showDot = MMKV.defaultMMKV().decodeBool("key_exchange_threshold_red_dot_active", false)
        } catch (e: java.lang.Exception) {
            e.toString()
            showDot = false
        }
        if (!showDot) {
            viewBinding.bottomNav.getOrCreateBadge(R.id.navigation_bonus).setVisible(false)
        }
    }

    /**
     * Only the news and local tabs are asked to consume a back press, and only once their fragment
     * exists; false, including after an exception, lets the back callback in initListeners take
     * over.
     */
    fun dispatchBackToFragment(): Boolean {
        try {
            if (currentTag == NewsFragment::class.java.name) {
                if (::newsFragment.isInitialized) {
                    return newsFragment.handleBackPressed()
                }
            }
            if (currentTag == MainLocalFragment::class.java.name) {
                if (::mainLocalFragment.isInitialized) {
                    return mainLocalFragment.handleBackPressed()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Whether the current tab would take a back press itself: the news or local tab away from its
     * first page. It only asks; dispatchBackToFragment does the going back.
     */
    fun canGoBackInFragment(): Boolean {
        try {
            if (currentTag == NewsFragment::class.java.name && ::newsFragment.isInitialized) {
                // A missing binding or pager counts as page 0, so the answer is then false.
                return (newsFragment.binding?.pager?.currentItem ?: 0) != 0
            }
            if (currentTag == MainLocalFragment::class.java.name && ::mainLocalFragment.isInitialized) {
                return (mainLocalFragment.binding?.pager?.currentItem ?: 0) != 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Resets the bonus item (menu index 2) to its normal icon and title, sets its badge colour,
     * and shows the badge from the stored red-dot flag read on the IO dispatcher. Unless the
     * threshold was already triggered, it runs the exchange-threshold check at most once per
     * calendar day and loads mall goods when no minimum point values are stored.
     */
    fun resetBonusTab() {
        val menu = viewBinding.bottomNav.menu
        if (menu.size() > 2) {
            menu.getItem(2).icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_bonus_selector)
            menu.getItem(2).title = getString(R.string.App_RewardsCenter_Tab)
            refreshAnimator?.cancel()
        }

        val badge = viewBinding.bottomNav.getOrCreateBadge(R.id.navigation_bonus)
        badge.backgroundColor = getColor(R.color.c7)

        // Launched in lifecycleScope, so the read is cancelled with the activity; the badge is
        // only touched back on the main dispatcher.
        lifecycleScope.launch(CoroutineErrorHandler + Dispatchers.IO) {
            val active = MMKVUtils.getBoolean("key_exchange_threshold_red_dot_active", false)
            withContext(Dispatchers.Main) {
                badge.setVisible(active)
            }
        }

        if (!MMKVUtils.getBoolean("key_exchange_threshold_triggered", false)) {
            // A stored 0 means no check has run yet, so the first call always proceeds.
            val checkInterval = MMKVUtils.getLong("key_startup_threshold_check_date", 0L)
            val now = System.currentTimeMillis()

            // the threshold is checked at most once per day
            if (checkInterval > 0L) {
                if (TimeUtils.isSameDay(now, checkInterval)) {
                    return
                }
            }

            // The check date is stored before the check runs, so a check that fails is not retried
            // until the next day.
            MMKVUtils.putLong("key_startup_threshold_check_date", now)

            // Uses the points cached on BonusViewModel, or 0 when nothing has been cached.
            bonusViewModel.checkExchangeThreshold(BonusViewModel.cachedUserPoints?.userPoints?.points ?: 0L)

            val minGoodsNonVip = MMKVUtils.getLong("key_min_goods_points_non_vip", 0L)
            val minGoodsVip = MMKVUtils.getLong("key_min_goods_points_vip", 0L)
            // Both minimums still 0, the default for a missing key, means the goods list has not
            // provided them, so it is loaded.
            if (minGoodsNonVip == 0L && minGoodsVip == 0L) {
                bonusViewModel.loadMallGoods()
            }
        }
    }

    /**
     * Puts item 0 back to the home icon and title and stops any refresh spin; an empty menu is
     * skipped.
     */
    fun resetNewsTabIcon() {
        val menu = viewBinding.bottomNav.menu
        if (menu.size() != 0) {
            menu.getItem(0).icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_home_selector)
            menu.getItem(0).title = getString(R.string.App_Home)
            refreshAnimator?.cancel()
        }
    }

    fun resetHomeTabIcon() {
        val menu = viewBinding.bottomNav.menu
        if (menu.size() != 0) {
            menu.getItem(0).icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_home_selector)
            menu.getItem(0).title = getString(R.string.App_Home)
            refreshAnimator?.cancel()
        }
    }

    /**
     * The badge is raised only while another tab is showing, because itemSelected hides it as soon
     * as the local tab opens.
     */
    fun refreshNavLocalBadge() {
        if (currentTag != MainLocalFragment::class.java.name) {
            viewBinding.bottomNav.getOrCreateBadge(R.id.navigation_local).setVisible(true)
        }
    }

    /**
     * Item 1 gets its normal icon and title back and any refresh spin stops; menus with fewer than
     * two items are skipped.
     */
    fun resetLocalTabIcon() {
        val menu = viewBinding.bottomNav.menu
        if (menu.size() > 1) {
            menu.getItem(1).icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.ic_find_selector)
            menu.getItem(1).title = getString(R.string.App_Home_Local)
            refreshAnimator?.cancel()
        }
    }

    /**
     * Shows the refresh state on the current tab's bottom item: local uses item 1, every other tab
     * item 0, and menus with fewer than two items are left alone. status 0 stops the spin, 1 plays
     * one last 600 ms turn, and any other value starts an endless spin and refreshes the current
     * feed, throttled to once per 700 ms, so two -1 calls 500 ms apart start only one refresh.
     * With shouldChangeIcon false it only stops the spin; either way the item is titled as
     * refreshing.
     */
    fun changeRefreshIcon(
        status: Int,
        shouldChangeIcon: Boolean,
    ) {
        val menu = viewBinding.bottomNav.menu

        if (recoveryIcon == null) {
            // Made once from the recovery drawable; later calls reuse it so the animator keeps
            // rotating the same object.
            recoveryIcon = RecoveryIcon(resources, ContextCompat.getDrawable(this@MainActivity, R.drawable.icon_recovery))
        }
        val position = when (currentTag) {
            NewsFragment::class.java.name -> {
                0
            }
            MainLocalFragment::class.java.name -> {
                1
            }
            else -> {
                0
            }
        }
        if (menu.size() > 1) {
            if (recoveryIcon != null) {
                menu.getItem(position).icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.icon_recovery)
                menu.getItem(position).icon = recoveryIcon
            } else {
                menu.getItem(position).icon = ContextCompat.getDrawable(this@MainActivity, R.drawable.icon_recovery)
            }
            if (shouldChangeIcon) {
                if (refreshAnimator == null) {
                    // Built once: each turn runs from 0 to 360 degrees over 600 ms and feeds the
                    // angle to recoveryIcon.setDegrees.
                    refreshAnimator = ValueAnimator.ofFloat(0.0f, 360.0f).apply {
                        duration = 600L
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener { valueAnimator ->
                            recoveryIcon?.setDegrees(valueAnimator.animatedValue as Float)
                        }
                    }
                }
                when (status) {
                    0 -> {
                        refreshAnimator?.cancel()
                    }
                    1 -> {
                        // repeatCount is set before the restart, so cancel plus start plays
                        // exactly one more turn from 0 and then stops.
                        refreshAnimator?.repeatCount = 0
                        refreshAnimator?.cancel()
                        refreshAnimator?.start()
                    }
                    else -> {
                        // 300 + 400 gives the 700 ms gap that must pass since lastRefreshTime
                        // before another refresh may start.
                        if (System.currentTimeMillis() - lastRefreshTime > 300 + 400) {
                            lastRefreshTime = System.currentTimeMillis()
                            refreshAnimator?.repeatCount = ValueAnimator.INFINITE
                            refreshAnimator?.cancel()
                            refreshAnimator?.start()
                            when (currentTag) {
                                NewsFragment::class.java.name -> {
                                    newsFragment.refresh()
                                }
                                MainLocalFragment::class.java.name -> {
                                    mainLocalFragment.refresh()
                                }
                                // The post feed tag refreshes newsFragment.
                                PostFeedFragment::class.java.name -> {
                                    newsFragment.refresh()
                                }
                            }
                        }
                    }
                }
            } else {
                refreshAnimator?.cancel()
            }
            menu.getItem(position).title = getString(R.string.App_Menu_Refreshing)
        }
    }

    /**
     * Before dialogsReady it only records the request in dialogShowing. After that, a pending
     * openingNewsDetail is consumed and the queue stays paused for this one call; otherwise the
     * queue is marked resumed and resumed. With butterfly set, which onResume passes, a shortcut
     * dialog still current while shortcutDialogPending is true is dropped so the queue can move
     * on, for example after coming back from the system's pin-shortcut request.
     */
    fun resumeDialogs(butterfly: Boolean = false) {
        if (dialogsReady) {
            dialogShowing = false
            if (!openingNewsDetail) {
                dialogQueue.apply {
                    resumed = true
                    if (butterfly && current is AddAppShortCutDialogFragment && shortcutDialogPending) {
                        current = null
                        busy = false
                    }
                }.resume()
            } else {
                openingNewsDetail = false
            }
        } else {
            dialogShowing = true
        }
    }

    /**
     * Asks for the queued dialogs once the startup queue is built and on a later local tab
     * change; before dialogsReady this only marks them as wanted.
     */
    fun loadInitialDialogs() {
        resumeDialogs()
    }

    /**
     * Acts only while no guide is running, the home pop-ups are not set up yet and the menu pop-up
     * has never been shown. A MenuPopup already in the queue is reused, otherwise one is created
     * and queued, and then the menu guide is loaded; menuGuideLiveData's observer calls this
     * method again.
     */
    fun showMenuPopup() {
        if (!GuideState.isGuiding && !homeReady && !MenuPopup.hasShown) {
            menuPopupWindow = dialogQueue.queue.firstOrNull { it is MenuPopup } as MenuPopup?
            if (menuPopupWindow == null) {
                menuPopupWindow = MenuPopup(this)
                dialogQueue.enqueue(menuPopupWindow)
            }
            homeViewModel.viewModelScope.launch {
                homeViewModel.loadMenuGuide(true)
            }
        }
    }

    /**
     * Routes a server push by its from code: 5, 6 and 22 open weather, 42 the news tab, and 38, 39
     * and 40 set a pending local sub-tab before opening local. Any other code opens the news tab
     * only when "jump_page" is "6". A null intent does nothing.
     */
    fun handlePushIntent(intent: Intent?) {
        if (intent == null) return

        when (val from = intent.getIntExtra("intent_param_from", -1)) {
            5, 6, 22 -> {
                viewBinding.bottomNav.post {
                    viewBinding.bottomNav.selectedItemId = R.id.navigation_weather
                }
            }
            42 -> {
                viewBinding.bottomNav.post {
                    viewBinding.bottomNav.selectedItemId = R.id.navigation_news
                }
            }
            38 -> {
                // Warning types 1 to 3 choose the safety sub-tab; any other value leaves
                // NordaTorHomeFragment.pendingTabType as it was.
                when (intent.getIntExtra("intent_key_safety_warning_type", 0)) {
                    1 -> {
                        NordaTorHomeFragment.pendingTabType = SafetyTabModel.Warning::class.java
                    }
                    2 -> {
                        NordaTorHomeFragment.pendingTabType = SafetyTabModel.Scam::class.java
                    }
                    3 -> {
                        NordaTorHomeFragment.pendingTabType = SafetyTabModel.Tips::class.java
                    }
                }
                mainLocalFragment.setPendingTab(HomeTabModel.TabNordaTor::class.java)
                viewBinding.bottomNav.post {
                    viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                }
            }
            39 -> {
                mainLocalFragment.setPendingTab(HomeTabModel.TabLottery::class.java)
                viewBinding.bottomNav.post {
                    viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                }
            }
            40 -> {
                mainLocalFragment.setPendingTab(HomeTabModel.TabEarthquake::class.java)
                viewBinding.bottomNav.post {
                    viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                }
            }
            else -> {
                if (intent.getStringExtra("jump_page") == "6") {
                    deepLinkHandled = true
                    viewBinding.bottomNav.post {
                        viewBinding.bottomNav.selectedItemId = R.id.navigation_news
                    }
                }
            }
        }
    }

    /**
     * The Me badge shows only when the user is not signed in and show is 0, for example meBadge(0)
     * while signed out makes it visible and meBadge(1) always hides it.
     */
    fun meBadge(show: Int) {
        val badge = viewBinding.bottomNav.getOrCreateBadge(R.id.navigation_me)
        meBadgeVisible = !UserSettings.isSignedIn()
        badge.backgroundColor = ContextCompat.getColor(this, R.color.c7)

        lifecycleScope.launch {
            badge.setVisible(meBadgeVisible && show == 0)
        }
    }

    /**
     * Frees the queue only if the history-today dialog is its current item, then always asks it
     * for the next item.
     */
    fun dismissHistoryTodayDialog() {
        dialogQueue.apply {
            if (current is HistoryTodayDialogFragment) {
                current = null
                busy = false
            }
        }.showNext()
    }

    /**
     * Applies colour c1 to the bar, the root view, the status bar and the navigation bar; checked
     * items use c5, unchecked text t3 and unchecked icons i1. It is called again on DayNightEvent
     * so the colours are resolved anew after a theme change.
     */
    fun updateBottomBarColor() {
        val bottomColor = ContextCompat.getColor(this, R.color.c1)
        viewBinding.bottomNav.apply {
            setBackgroundColor(bottomColor)
            itemTextColor = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(
                    ContextCompat.getColor(this@MainActivity, R.color.c5),
                    ContextCompat.getColor(this@MainActivity, R.color.t3)
                )
            )
            itemIconTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(
                    ContextCompat.getColor(this@MainActivity, R.color.c5),
                    ContextCompat.getColor(this@MainActivity, R.color.i1)
                )
            )
        }
        setStatusBarColor2(this, bottomColor)
        viewBinding.root.setBackgroundColor(bottomColor)
        window.navigationBarColor = bottomColor
        // Dark status-bar icons are requested only when NewsApplication.Utils.isDayNightMode()
        // returns false.
        if (!NewsApplication.Utils.isDayNightMode()) {
            setLightStatusBar(true)
        }
    }

    fun updateMenuRedDots() {
        viewBinding.toolbar.apply {
            val first = mapRedDot
            // The map dot shows until "MMKV_KEY_HINT_MAP" is set, which the map button's click
            // does; a read failure counts as not set, so the dot shows.
            if ((try {
                    MMKV.defaultMMKV().decodeBool("MMKV_KEY_HINT_MAP", false)
                } catch (e: java.lang.Exception) {
                    e.toString()
                    false
                })) {
                first.visibility = View.GONE
            } else {
                first.visibility = View.VISIBLE
            }

            val second = wordRedDot
            // The word dot needs both an unset "mmkv_key_word_red_badge" flag and an English app
            // locale; otherwise it is hidden.
            if (!(try {
                    MMKV.defaultMMKV().decodeBool("mmkv_key_word_red_badge", false)
                } catch (e: java.lang.Exception) {
                    e.toString()
                    false
                }) && LanguageSettings.getAppLocale().language == Locale.ENGLISH.language) {
                second.visibility = View.VISIBLE
            } else {
                second.visibility = View.GONE
            }
        }
    }

    /**
     * The top toolbar is hidden on the video, Me and bonus tabs and shown on all others; the red
     * dots are refreshed afterwards either way.
     */
    fun updateMainMenu() {
        viewBinding.toolbar.apply {
            if (currentTag == HomeVideoFragment::class.java.name
                || (currentTag == MeFragment::class.java.name
                        || currentTag == BonusFragment::class.java.name)) {
                root.visibility = View.GONE
            } else {
                root.visibility = View.VISIBLE
            }
        }
        updateMenuRedDots()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the update helper, which receives only the request and
        // result codes.
        activityResultHelper.onActivityResult(requestCode, resultCode)
    }

    /**
     * Also called directly by initViews with the launch intent. The order is: note whether it is a
     * push, apply the restored tab once, then, unless the restore record says a day/night change,
     * route shortcuts, desktop-ball actions, server pushes, notifications and finally widget,
     * share and other codes. The update check runs in every case, and any exception ends routing
     * and is only printed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        deepLinkHandled = false
        // Taken before the end of routing sets the from code to -1; afterwards onResume could no
        // longer read it from the intent.
        openedFromNotification = NavIntentHelper.isFromNotification(intent)
        if (NavIntentHelper.isServerPush(intent) || NavIntentHelper.isFromNotification(intent)) {
            fromPushIntent = true
        }

        kotlin.runCatching {
            // A saved restore record restores the selected tab once and is cleared from storage;
            // restoreBean itself stays set.
            restoreBean?.takeIf { !restoreTagApplied }?.let { bean ->
                restoreTagApplied = true
                currentTag = bean.currentTag
                MMKVUtils.remove("restore_main_bean")
            }
            // After a day/night switch the restored activity does not route the intent again, so a
            // push or deep link is not reopened.
            if (restoreBean?.dayNightModeChange != true) {
                handleShortcutIntent(intent)
                handleDesktopBallIntent(intent)

                // A server push wins over the notification check even when its from code is also
                // in the notification list.
                if (NavIntentHelper.isServerPush(intent)) {
                    handlePushIntent(intent)
                } else if (NavIntentHelper.isFromNotification(intent)) {
                    pendingAction = 0
                    if (intent != null) {
                        val from = intent.getIntExtra("intent_param_from", -1)
                        val pushAction = intent.getIntExtra("intent_key_push_action", -1)
                        when (from) {
                            // Code 1 runs the update check; initViews rewrites code 1 to -1 on the
                            // launch intent, so this branch is reached only through later intents.
                            1 -> {
                                activityResultHelper.checkUpdate()
                            }
                            2 -> {
                                // Push actions other than 11, 12, 13 and 15 do nothing.
                                when (pushAction) {
                                    11 -> {
                                        viewBinding.bottomNav.post {
                                            viewBinding.bottomNav.selectedItemId = R.id.navigation_news
                                        }
                                    }
                                    12 -> {
                                        mainLocalFragment.setPendingTab(HomeTabModel.TabPostFeed::class.java)
                                        viewBinding.bottomNav.post {
                                            viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                                        }
                                    }
                                    13, 15 -> {
                                        mainLocalFragment.setPendingTab(HomeTabModel.TabTopNews::class.java)
                                        viewBinding.bottomNav.post {
                                            viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                                        }
                                    }
                                }
                            }
                            5, 6, 22 -> {
                                viewBinding.bottomNav.post {
                                    viewBinding.bottomNav.selectedItemId = R.id.navigation_weather
                                }
                            }
                            29 -> {
                                deepLinkHandled = true
                                val objType = intent.getIntExtra("objType", 0)
                                newsDetailHelper?.dismiss()
                                // objType 4 only opens the news tab; any other type parses the
                                // stored news, and an empty string makes Gson return null, so
                                // openDeepLinkNews does nothing while the email event below is
                                // still posted.
                                if (objType == 4) {
                                    viewBinding.bottomNav.post {
                                        viewBinding.bottomNav.selectedItemId = R.id.navigation_news
                                    }
                                } else {
                                    var news: News? = null
                                    try {
                                        val clickedNewsJson = try {
                                            MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
                                        } catch (e: Exception) {
                                            e.toString()
                                            ""
                                        }
                                        news = app.util.GsonProvider.getGson().fromJson(clickedNewsJson, News::class.java)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    val nor_event_from_str = intent.getStringExtra("nor_event_from_str")
                                    openDeepLinkNews(news, 29, nor_event_from_str ?: "")

                                    val deep_link_value = intent.getStringExtra("deep_link_value") ?: ""
                                    val news_id = intent.getStringExtra("news_id") ?: ""
                                    val email = intent.getStringExtra("email") ?: ""
                                    val email_id = intent.getStringExtra("email_id") ?: ""
                                    // Missing extras are sent as empty strings.
                                    EventCenter.instance.post(
                                        EmailClickActionEvent(EmailClickActionEvent.Action.NEWS_DETAIL_SHOW, deep_link_value, email, email_id, news_id)
                                    )
                                }
                            }
                            42 -> {
                                viewBinding.bottomNav.post {
                                    viewBinding.bottomNav.selectedItemId = R.id.navigation_news
                                }
                            }
                            101 -> {
                                deepLinkHandled = true
                                val ttsAction = intent.getIntExtra("tts_action", 0)
                                // A player already on screen gets a simulated tap on one of its
                                // icons for actions 17, 18 and 19; with no player, a new one is
                                // shown and the action goes in as arg_auto_action.
                                val currentDialog = TTSFullPlayerDialog.instance
                                if (currentDialog == null) {
                                    val dialog = TTSFullPlayerDialog()
                                    val bundle = Bundle()
                                    bundle.putInt("arg_auto_action", ttsAction)
                                    dialog.arguments = bundle
                                    dialog.show(supportFragmentManager, "TTSFullDialog")
                                } else {
                                    // A player without a binding ignores the action.
                                    currentDialog.binding?.let { binding ->
                                        when (ttsAction) {
                                            17 -> binding.iconSecond.performClick()
                                            18 -> binding.iconFourth.performClick()
                                            19 -> binding.iconThird.performClick()
                                        }
                                    }
                                }
                            }
                            100016 -> {
                                var news: News? = null
                                try {
                                    var clickedNewsJson = ""
                                    try {
                                        MMKV.defaultMMKV().decodeString("deep_link_news")?.let {
                                            clickedNewsJson = it
                                        }
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    news = app.util.GsonProvider.getGson().fromJson(clickedNewsJson, News::class.java)
                                } catch (e: Exception) {
                                    e.toString()
                                }

                                // The stored deep-link event key is removed here, and a failed
                                // removal is swallowed.
                                try {
                                    MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
                                } catch (e: Exception) {
                                    e.toString()
                                }

                                newsDetailHelper?.dismiss()
                                deepLinkHandled = true
                                // preloadData = true sends this code straight to the detail
                                // screen, skipping the pop-up.
                                openDeepLinkNews(news, preloadData = true)
                            }
                            38 -> {
                                when (intent.getIntExtra("intent_key_safety_warning_type", 0)) {
                                    1 -> {
                                        NordaTorHomeFragment.pendingTabType = SafetyTabModel.Warning::class.java
                                    }
                                    2 -> {
                                        NordaTorHomeFragment.pendingTabType = SafetyTabModel.Scam::class.java
                                    }
                                    3 -> {
                                        NordaTorHomeFragment.pendingTabType = SafetyTabModel.Tips::class.java
                                    }
                                }
                                mainLocalFragment.setPendingTab(HomeTabModel.TabNordaTor::class.java)
                                viewBinding.bottomNav.post {
                                    viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                                }
                            }
                            39 -> {
                                mainLocalFragment.setPendingTab(HomeTabModel.TabLottery::class.java)
                                viewBinding.bottomNav.post {
                                    viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                                }
                            }
                            40 -> {
                                mainLocalFragment.setPendingTab(HomeTabModel.TabEarthquake::class.java)
                                viewBinding.bottomNav.post {
                                    viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                                }
                            }
                        }
                    }
                } else {
                    val from = intent?.getIntExtra("intent_param_from", -1)
                    // Code 100017 with a news id opens a minimal News built from the extras;
                    // without an id it opens the hot news list instead.
                    if (from == 100017 && intent != null) {
                        val newsId = intent.getLongExtra("news_id", 0L)
                        val linkUrl = intent.getStringExtra("link_url") ?: ""
                        val copyrighted = intent.getIntExtra("copyrighted", 0)
                        deepLinkHandled = true

                        if (newsId != 0L) {
                            openingNewsDetail = true
                            val news = News().apply {
                                this.newsId = newsId
                                this.linkUrl = linkUrl
                                this.copyrighted = copyrighted
                                this.objType = ObjTypeEnum.New.type
                            }
                            NewsDetailNavigator.openNews(this, news, "Widget")
                        } else {
                            val hotIntent = Intent(this, HotNewsActivity::class.java)
                            hotIntent.putExtra("from", "Widget")
                            startActivity(hotIntent)
                        }
                    } else {
                        when (from) {
                            // Opens the news tab and then sets the fragment's pendingTab to the
                            // Google Trend tab.
                            100022 -> {
                                g_for_you = false
                                viewBinding.bottomNav.selectedItemId = R.id.navigation_news
                                itemSelected(R.id.navigation_news, showViewPager = false)
                                newsFragment.pendingTab = HomeTabModel.TabGoogleTrend::class.java
                            }
                            100023 -> {
                                deepLinkHandled = true
                                EventReporter.reportEvent("CrimeMap_Click", "From", "Widget")
                                val mapIntent = Intent(this, SafetyMapActivity::class.java)
                                mapIntent.putExtra("from", "icon")
                                startActivity(mapIntent)
                            }
                            100024 -> {
                                deepLinkHandled = true
                                viewBinding.bottomNav.post {
                                    deepLinkHandled = true
                                }
                            }
                            // Codes 100025 and 100026 select the weather and local tabs on a later
                            // pass of the bottom bar's queue.
                            100025 -> {
                                deepLinkHandled = true
                                viewBinding.bottomNav.post {
                                    viewBinding.bottomNav.selectedItemId = R.id.navigation_weather
                                }
                            }
                            100026 -> {
                                deepLinkHandled = true
                                viewBinding.bottomNav.post {
                                    viewBinding.bottomNav.selectedItemId = R.id.navigation_local
                                }
                            }
                            100018 -> {
                                openingNewsDetail = true
                                deepLinkHandled = true
                                viewBinding.bottomNav.post {
                                    viewBinding.bottomNav.selectedItemId = R.id.navigation_news
                                }
                            }
                            100019 -> {
                                val newsId = intent.getLongExtra("intent_param_news_id", 0L)
                                val objType = intent.getIntExtra("intent_param_news_obj_type", 0)
                                val linkUrl = intent.getStringExtra("link_url")
                                val copyrighted = intent.getIntExtra("copyrighted", 1)
                                val aiRewriteFlag = intent.getIntExtra("ai_rewrite_flag", 0)
                                Log.e("preShareNews", "to main page: $newsId | $objType ai rewrite flag $aiRewriteFlag ")
                                if (newsId > 0L) {
                                    deepLinkHandled = true
                                    if (objType != ObjTypeEnum.Video.type) {
                                        openingNewsDetail = true
                                        val newsCopyrighted = if (objType == ObjTypeEnum.Post.type) 1 else copyrighted
                                        val news = News().apply {
                                            this.newsId = newsId
                                            this.objType = objType
                                            this.copyrighted = newsCopyrighted
                                            this.linkUrl = linkUrl ?: ""
                                            this.aiNewsFlag = aiRewriteFlag
                                        }
                                        NewsDetailNavigator.openNews(this, news, "FB_Share")
                                    }
                                } else if (objType == 4) {
                                    viewBinding.bottomNav.post {
                                        viewBinding.bottomNav.selectedItemId = R.id.navigation_news
                                    }
                                }
                            }
                            else -> {
                                // With a detail listener registered the launcher's news is opened;
                                // otherwise the stored deep-link record is read.
                                if (NewsApplication.detailFragmentListener != null) {
                                    deepLinkHandled = true
                                    NewsDetailNavigator.openLauncherNews(this)
                                } else {
                                    handleDeepLinkData(intent)
                                }
                            }
                        }
                    }
                }

                // The from code becomes -1, so a later read of this same intent, such as
                // onResume's notification check on the launch intent, sees no code.
                intent?.putExtra("intent_param_from", -1)
            }

            // Runs for every intent, including those skipped after a day/night change.
            activityResultHelper.checkUpdate()
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onPause() {
        // The queue is marked paused before super.onPause so no dialog starts while the activity
        // is leaving the foreground.
        dialogQueue.resumed = false
        super.onPause()
        isPaused = true

        try {
            // Both pop-ups are closed so none stays attached while the activity is not showing; a
            // failure is sent to Crashlytics and a failure of that report is swallowed.
            menuPopupWindow?.dismiss()
            popupWindow?.dismiss()
        } catch (e: Throwable) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: java.lang.Exception) {
                e.toString()
            }
        }
    }

    override fun onResume() {
        // Cleared before super.onResume so fragments resuming with the activity start with no
        // detail listener.
        NewsApplication.detailFragmentListener = null
        super.onResume()

        if (currentTag != PostFeedFragment::class.java.name
            && currentTag != NewsFragment::class.java.name
            && currentTag != MainLocalFragment::class.java.name) {
            Logger.info("main navigation is not feed")
        }

        // A pending day/night marker removes the stored restore record and clears itself, so the
        // next onSaveInstanceState writes a new record with only the current tag.
        if (MMKVUtils.getString("changeDayNight").isNotEmpty()) {
            MMKVUtils.remove("restore_main_bean")
            MMKVUtils.putString("changeDayNight", "")
        }

        // Passing true lets a shortcut dialog that is still pending be dropped from the queue.
        resumeDialogs(true)

        // Skipped when "boot_time" is 1, and done at most once per process through
        // AppGlobals.activeEventReported; launches from a notification mark the flag without
        // reporting. Each event goes through reportOnce with a monthly period.
        if (MMKVUtils.getInt("boot_time") != 1 && !AppGlobals.activeEventReported) {
            if (!NavIntentHelper.isFromNotification(intent) && !openedFromNotification) {
                EventReporter.reportOnce("s_101", ReportPeriod.MONTH, "active")
                EventReporter.reportOnce("s_102", ReportPeriod.MONTH, "active")
            }
            AppGlobals.activeEventReported = true
        }

        // Only the first resume after initViews gets here, because the flag is cleared at once.
        if (needsInsetsSetup) {
            needsInsetsSetup = false
            val root: ConstraintLayout = viewBinding.rootView
            // doOnPreDraw fires once, just before the root is next drawn, so the pop-ups are built
            // against a laid-out window.
            root.doOnPreDraw {
                initHomePopups()
            }
        }

        updateMainMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The tab is kept in MMKV rather than in outState: an existing record only gets its
        // currentTag replaced, and a missing or unparsable one, for which Gson returns null, is
        // replaced by a new record; initViews reads it back.
        val bean = try {
            var json = ""
            try {
                MMKV.defaultMMKV().decodeString("restore_main_bean")?.let {
                    json = it
                }
            } catch (e: Exception) {
                e.toString()
            }
            app.util.GsonProvider.getGson().fromJson(json, MainRestoreBean::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (bean == null) {
            val newBean = MainRestoreBean(currentTag)
            MMKVUtils.putObject(newBean, "restore_main_bean")
        } else {
            bean.currentTag = currentTag
            MMKVUtils.putObject(bean, "restore_main_bean")
        }
        // super is called last, after the record has been written.
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // The first stop turns "first_request_hot_word_dialog" to false and it stays false; a read
        // failure keeps firstRequest true, so the write is tried.
        var firstRequest = true
        try {
            firstRequest = MMKV.defaultMMKV().decodeBool("first_request_hot_word_dialog", true)
        } catch (e: Exception) {
            e.toString()
        }
        if (firstRequest) {
            try {
                MMKV.defaultMMKV().encode("first_request_hot_word_dialog", false)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Builds the binding by hand: the bottom bar, the main menu and the nav host container are
     * looked up in that order, and id always holds the last one tried. If the main menu is
     * missing, id is R.id.main_menu and the thrown message names that resource.
     */
    override fun createBinding(viewGroup: ViewGroup?): ActivityMainBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, viewGroup, false)
        var id = R.id.bottom_bar
        val bottomBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as BottomNavigationView?
        if (bottomBar != null) {
            id = R.id.main_menu
            val mainMenuView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id)
            if (mainMenuView != null) {
                val mainMenu = LayoutMainMenuBinding.bind(mainMenuView)
                id = R.id.nav_host_container
                val navHostContainer = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
                if (navHostContainer != null) {
                    return ActivityMainBinding(view as ConstraintLayout, bottomBar, mainMenu, navHostContainer)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun initViews() {
        // An empty listener for "CommonDialog" results.
        supportFragmentManager.setFragmentResultListener("CommonDialog", this) { _, _ -> }

        AppScopes.defaultScope.launch {
            EventReporter.uploadPending()
        }
        needsInsetsSetup = true
        AppScopes.defaultScope.launch {
            app.main.tasks.ActiveDayTracker(this@MainActivity).run()
        }
        // The check-in launcher is attached to the queue before any dialog can be enqueued.
        dialogQueue.checkInLauncher = CheckInLauncher(this)

        OptAdSdk.setBaseActivity(this)

        // A missing key leaves json empty and Gson returns null, so restoreBean stays null on a
        // fresh start.
        restoreBean = try {
            var json = ""
            try {
                MMKV.defaultMMKV().decodeString("restore_main_bean")?.let {
                    json = it
                }
            } catch (e: Exception) {
                e.toString()
            }
            app.util.GsonProvider.getGson().fromJson(json, MainRestoreBean::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        // With no record, one holding the current tag is written on a background scope.
        if (restoreBean == null) {
            AppScopes.defaultScope.launch {
                MMKVUtils.putObject(MainRestoreBean(currentTag), "restore_main_bean")
            }
        }

        try {
            var newsFragmentTag =
                supportFragmentManager.findFragmentByTag(NewsFragment::class.java.name)
            // When a restore record exists, a news fragment left by the FragmentManager is removed
            // and a new one is added; the other four tabs are reused by tag.
            if (restoreBean != null) {
                if (newsFragmentTag != null) {
                    supportFragmentManager.beginTransaction().apply {
                        remove(newsFragmentTag!!)
                    }.commitAllowingStateLoss()
                }
                newsFragmentTag = null
            }
            // The type check also replaces a fragment of another class that holds this tag.
            if (newsFragmentTag == null || newsFragmentTag !is NewsFragment) {
                newsFragment = NewsFragment()

                supportFragmentManager.beginTransaction().apply {
                    add(R.id.nav_host_container, newsFragment, NewsFragment::class.java.name)
                }.commitAllowingStateLoss()
            } else {
                newsFragment = newsFragmentTag
            }
            val mainLocalTag = supportFragmentManager.findFragmentByTag(MainLocalFragment::class.java.name)
            if (mainLocalTag == null || mainLocalTag !is MainLocalFragment) {
                mainLocalFragment = MainLocalFragment()
                supportFragmentManager.beginTransaction().apply {
                    add(R.id.nav_host_container, mainLocalFragment, MainLocalFragment::class.java.name)
                }.commitAllowingStateLoss()
            } else {
                mainLocalFragment = mainLocalTag
            }

            val homeWeatherFragmentTag = supportFragmentManager.findFragmentByTag(HomeWeatherFragment::class.java.name)
            if (homeWeatherFragmentTag == null || homeWeatherFragmentTag !is HomeWeatherFragment) {
                homeWeatherFragment = HomeWeatherFragment()
                supportFragmentManager.beginTransaction().apply {
                    add(R.id.nav_host_container, homeWeatherFragment, HomeWeatherFragment::class.java.name)
                }.commitAllowingStateLoss()
            } else {
                homeWeatherFragment = homeWeatherFragmentTag
            }

            val bonusFragmentTag = supportFragmentManager.findFragmentByTag(BonusFragment::class.java.name)
            if (bonusFragmentTag == null || bonusFragmentTag !is BonusFragment) {
                bonusFragment = BonusFragment()
                supportFragmentManager.beginTransaction().apply {
                    add(R.id.nav_host_container, bonusFragment, BonusFragment::class.java.name)
                }.commitAllowingStateLoss()
            } else {
                bonusFragment = bonusFragmentTag
            }

            val meFragmentTag = supportFragmentManager.findFragmentByTag(MeFragment::class.java.name)
            if (meFragmentTag == null || meFragmentTag !is MeFragment) {
                meFragment = MeFragment()
                supportFragmentManager.beginTransaction().apply {
                    add(R.id.nav_host_container, meFragment, MeFragment::class.java.name)
                }.commitAllowingStateLoss()
            } else {
                meFragment = meFragmentTag
            }

            val restoredTag = restoreBean?.currentTag
            // A tag that is null or matches no tab selects the news tab.
            val bottomNavigationSelectId = when (restoredTag) {
                MainLocalFragment::class.java.name -> {
                    R.id.navigation_local
                }
                HomeWeatherFragment::class.java.name -> {
                    R.id.navigation_weather
                }
                MeFragment::class.java.name -> {
                    R.id.navigation_me
                }
                BonusFragment::class.java.name -> {
                    R.id.navigation_bonus
                }
                else -> {
                    R.id.navigation_news
                }
            }
            // itemSelected runs directly because the item listener is attached only at the end of
            // initViews, so setting selectedItemId here just marks the item without a second
            // switch.
            itemSelected(bottomNavigationSelectId, showViewPager = true)
            viewBinding.bottomNav.selectedItemId = bottomNavigationSelectId
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        meBadge(0)

        // From here every bottom-bar selection, including the posted ones set by the intent
        // routing, goes through itemSelected with showViewPager = true.
        viewBinding.bottomNav.setOnItemSelectedListener {
            itemSelected(it.itemId, showViewPager = true)
        }

        // Code 1 is cleared on the launch intent so onNewIntent's code-1 branch does not run at
        // start; the unconditional check at the end of onNewIntent still runs.
        if (intent.getIntExtra("intent_param_from", -1) == 1) {
            intent.putExtra("intent_param_from", -1)
        }
        onNewIntent(intent)

        // The current city's coordinates, name, admin code and state are reported on every
        // creation.
        val location = CityLocator.getCurrentCity()
        CityLocationEvent.onEvent(location.lng, location.lat, location.cityName, location.adminCode, location.stateName)

        // Starts on the IO dispatcher but only switches to the main dispatcher to refresh the red
        // dots.
        lifecycleScope.launch(CoroutineErrorHandler + Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                updateMenuRedDots()
            }
        }

        // Config preload and hot words load in the view model's scope, so they continue across the
        // activity's recreation.
        homeViewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            HomeViewModel.preloadConfig()
        }
        homeViewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            homeViewModel.loadHotWords(false)
        }
    }

    override fun initListeners() {
        // Each event is observed by its class name with the minimum lifecycle state given; a first
        // feed page from the news tab asks for the menu pop-up.
        SharedViewModels.createViewModel()?.observeEvent(this, ForyouFirstPageNewsEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            showMenuPopup()
        }
        SharedViewModels.createViewModel()?.observeEvent(this, AddAppShortCutEvent::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) {
            // The queue's shortcut item asks for the pinned shortcut; shortcutDialogPending then lets
            // resumeDialogs(true) release the item on the next resume.
            MainShortcutObserver(this, 0)(it)
        }
        SharedViewModels.createViewModel()?.observeEvent(this, HistoryTodayDialogEvent::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) {
            // The queue's history-today item: the news tab shows its tip, or releases the item.
            homeViewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) { homeViewModel.getHistoryTodayNews() }
        }
        SharedViewModels.createViewModel()?.observeEvent(this, GoogleReviewEvent::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) {
            // The queue's Google review item asks Play for the review.
            MultiActionLambda(this, 5)(it)
        }
        homeViewModel.menuGuideLiveData.observe(this) {
            showMenuPopup()
        }
        homeViewModel.redDotLiveData.observe(this) {
            updateMenuRedDots()
        }
        // A changed city makes the local tab open on its local sub-tab the next time it is shown.
        SharedViewModels.createViewModel()?.observeEvent(this, LocationSettingFragment.CityChangedEvent::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) {
            mainLocalFragment.setPendingTab(HomeTabModel.TabLocal::class.java)
        }
        // A subscription change starts the spinning refresh of the current feed.
        SharedViewModels.createViewModel()?.observeEvent(this, SubscribeEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            changeRefreshIcon(-1, true)
        }
        SharedViewModels.createViewModel()?.observeEvent(this, NewLocalNewsEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            refreshNavLocalBadge()
        }
        SharedViewModels.createViewModel()?.observeEvent(this, LocationModifyOpenEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            viewBinding.bottomNav.selectedItemId = R.id.navigation_local
        }
        // The end of a refresh plays one last turn and a reset stops the spin.
        SharedViewModels.createViewModel()?.observeEvent(this, RefreshEndEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            changeRefreshIcon(1, true)
        }
        SharedViewModels.createViewModel()?.observeEvent(this, RefreshResetEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            changeRefreshIcon(0, true)
        }
        SharedViewModels.createViewModel()?.observeEvent(this, SwitchNavBottomEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            MainNavObserver(this, 0)(it)
        }
        SharedViewModels.createViewModel()?.observeEvent(this, MainForyouEvent::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) {
            viewBinding.bottomNav.selectedItemId = R.id.navigation_news
        }
        // Reads the stored deep link against the activity's current intent.
        SharedViewModels.createViewModel()?.observeEvent(this, LoadDeepLink::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, true) {
            handleDeepLinkData(intent)
        }
        // Recreating keeps the companion's currentTag, so the same tab comes back.
        SharedViewModels.createViewModel()?.observeEvent(this, RestartAppCommand::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            recreate()
        }
        SharedViewModels.createViewModel()?.observeEvent(this, DayNightEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            updateBottomBarColor()
            MainDayNightObserver(this, 0)(it)
        }
        // New user content opens the local tab on its post feed.
        SharedViewModels.createViewModel()?.observeEvent(this, PostUserContentEvent::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) {
            mainLocalFragment.setPendingTab(HomeTabModel.TabPostFeed::class.java)
            viewBinding.bottomNav.selectedItemId = R.id.navigation_local
        }
        // A new rate dialog is created for each event, queued, and the queue asked to resume,
        // which waits for dialogsReady.
        SharedViewModels.createViewModel()?.observeEvent(this, RateInvokeEvent::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, true) {
            rateDialog = RateDialogFragment()
            dialogQueue.enqueue(rateDialog)
            resumeDialogs()
        }
        // A power change stops the refresh spin.
        SharedViewModels.createViewModel()?.observeEvent(this, PowerChangeEvent::class.java.name, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) {
            changeRefreshIcon(0, false)
        }
        // The one place dialogsReady turns true; the queue is resumed right after, including
        // requests recorded earlier in dialogShowing.
        homeViewModel.dialogReadyLiveData.observe(this) {
            dialogsReady = true
            resumeDialogs()
        }

        // A back press first goes to the current tab, and only when that returns false does the
        // activity's own handling run.
        onBackPressedDispatcher.addCallback {
            if (!dispatchBackToFragment()) {
                // The presses count: news tab, then the recommend pop-up ("HomeBack"), then exit.
                MainNavObserver(this@MainActivity, 1)(this)
            }
        }
        homeViewModel.pairedNewsLiveData.observe(this) { EventDispatchHandler(this, 5)(it) }

        val mainMenu = viewBinding.toolbar
        // Tapping the map button sets the flag that hides the map red dot, then opens the safety
        // map with "from" = "icon".
        mainMenu.actionMap.setDebouncedClickListener {
            try {
                MMKV.defaultMMKV().encode("MMKV_KEY_HINT_MAP", true)
            } catch (e: Exception) {
                e.toString()
            }
            val mapIntent = Intent(this, SafetyMapActivity::class.java)
            mapIntent.putExtra("from", "icon")
            startActivity(mapIntent)
        }
        val actionGuessWord = mainMenu.actionGuessWord
        // The guess-word button is shown only when the app locale's language is English, the same
        // rule updateMenuRedDots uses for its dot.
        if (LanguageSettings.getAppLocale().language == Locale.ENGLISH.language) {
            actionGuessWord.visibility = View.VISIBLE
        } else {
            actionGuessWord.visibility = View.GONE
        }
        // The tap sets the flag that hides the word red dot and refreshes the dots before the word
        // game callback runs.
        actionGuessWord.setDebouncedClickListener {
            try {
                MMKV.defaultMMKV().encode("mmkv_key_word_red_badge", true)
            } catch (e: Exception) {
                e.toString()
            }
            updateMenuRedDots()
            MainWordleCallback(this, 0)(it)
        }
    }
}
