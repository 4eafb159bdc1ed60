package app.splash

import ad.control.AdController
import ad.control.AdListener2
import ad.novamob.AdAnalytics
import ad.novamob.initAdCoroutine
import app.dao.ArgSupplier
import com.jalvator.ads.optAdApi.OptAdSdk
import com.jalvator.ads.optAdApi.listener.OptUmpLoadListener
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.chat.UserCenter
import app.permission.PermissionRequest
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.telrenia.android.localnews.ui.news.detail.openPushNews
import deviceid.CustomId
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.SplashBinding

/**
 * The launcher screen: shows the brand and the loading bar, runs the start-up tasks, waits for the
 * open ad or its timeout, then hands the launch intent on (goMain) and finishes.
 */
open class BaseSplashActivity : AppCompatActivity() {

    companion object {
        /** True from the splash's onCreate until it hands off to its destination. */
        var isSplashShowing = false

        /** Ads are enabled unless the user is VIP or holds a reward's ad-free time. */
        @JvmStatic
        fun isAdEnabled(): Boolean = !AdController.isAdsDisabled()

        /** Read events feed the ad analytics, so they count only while ads are enabled. */
        @JvmStatic
        fun isReadEventEnabled(): Boolean = isAdEnabled()

        /** The guide-completed event feeds the ad analytics too, so it is sent only while ads are enabled. */
        @JvmStatic
        fun isEnabled(): Boolean = isAdEnabled()
    }

    /**
     * Launched on the lifecycle scope by the notice dialog: the same fixed pause as the onCreate
     * path, then the flow moves on.
     */
    class PermissionFlowDelayJob(
        private val activity: BaseSplashActivity,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
            (suspend { permissionFlowDelayJob(activity) } as (Continuation<Unit>) -> Any?)(completion)
    }

    var binding: SplashBinding? = null

    private val splashViewModel: SplashViewModel by viewModels()

    fun viewModel(): SplashViewModel = splashViewModel

    var isLoadStarted = false
    var isLoadFinished = false
    var isAdLoaded = false
    var isAdShown = false
    var isJumped = false
    var pendingTarget: Any? = null
    var retryCount = 0
    var isTimeout = false

    /** Set by goMain, so the launch intent is handed on once. */
    var goMainStarted = false

    /** Milliseconds since loading started, advanced by the ad check loop. */
    var elapsedTime = 0

    /** The loading bar shows after this many milliseconds... */
    var delayTime = 1000

    /** ...and fills over this many more. */
    var cacheDuration = 5000

    /** How long the brand views take to fade in, all together. */
    var totalDuration = 1000L

    /** Delay of the timer started when the notice dialog closes. */
    @JvmField
    var permissionDelay = 5000

    /** Set once the start delay has passed; the notice dialog then proceeds at once. */
    @JvmField
    var readyToProceed = false

    @JvmField
    var noticeDialog: DialogFragment? = null

    var noticeShowing = false

    var onPermissionDone: (() -> Unit)? = null

    /** Where a shared or emailed link launched the app from, set by the deep-link handlers. */
    var launchSource = ""
    var launchType = ""
    var norEventFrom = ""

    /** Progress gate: set when the start data is ready; [vip] is read then. */
    var ready = false
    var vip = false

    /** Progress a VIP needs to move on; a non-VIP needs [baseProgress] more. */
    var minProgress = 30
    var baseProgress = 50

    /** Set once the progress gate has fired, so it proceeds at most once. */
    var done = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSplashShowing = true
        val splashBinding = SplashBinding.inflate(layoutInflater)
        binding = splashBinding
        setContentView(splashBinding.root)
        lifecycleScope.launch { SplashInitTask(this@BaseSplashActivity, Ref.IntRef()).execute() }
        // The user and config load, once the device ids are known.
        CustomId.getIds(this, NoticeLaunchListener(splashViewModel))
        // As after the notice dialog (DismissDialogJob): with ads the splash waits for the open ad or its timeout.
        if (AdController.isAdsDisabled()) lifecycleScope.launch { onCreateDelayJob(this@BaseSplashActivity) }
        // The consent step (UMP) comes first; its end loads the open ads.
        OptAdSdk.loadUmp(this, object : OptUmpLoadListener {
            override fun onConsentInfoUpdate() {}
            override fun onAdLoadEnd(status: Int) { lifecycleScope.launch { initAdCoroutine() } }
        })
        // Once adCheckJob finds the open ads ready, the ad shows; its close moves on (ArgSupplier case 9).
        // The notification permission; a grant is recorded (KEY_HAS_ACCEPT_PERMISSION), as the pushes need.
        PermissionRequest(this).permission(Manifest.permission.POST_NOTIFICATIONS)
            .request(PermissionResultCallback(NotificationPermissionHelper.hasAcceptedPermission(), this))
        splashViewModel.tripleLiveData.observe(this) {
            if (it.third == true && !isAdShown && !isJumped) {
                AdController.showAppOpenAd(this, AdAnalytics.PLACEMENT_APP_OPEN, object : AdListener2 {
                    override fun onDismiss(shown: Boolean) { if (shown) ArgSupplier(this@BaseSplashActivity, 9)() else goNext() }
                })
            }
        }
        startLoading()
    }

    /** Starts the ad check loop and its timeout; a started load is not started again. */
    fun startLoading() {
        if (isLoadStarted) return
        isLoadStarted = true
        elapsedTime = 0
        loadSplash(true)
        lifecycleScope.launch { AdTimeoutCoroutine(this@BaseSplashActivity).invokeSuspend() }
    }

    fun loadSplash(primary: Boolean) {
        lifecycleScope.launch {
            adCheckJob(this@BaseSplashActivity, primary)
            isLoadFinished = true
        }
    }

    fun onDelayFinished() {
        readyToProceed = true
        if (!noticeShowing) {
            proceed()
        }
    }

    /** Leaves the splash once; later calls do nothing. */
    fun proceed() {
        if (isJumped || isFinishing || isDestroyed) return
        isJumped = true
        goMain()
    }

    /** Runs [onReady], then leaves the splash as [proceed] does. */
    fun proceed(onReady: () -> Unit) {
        onReady()
        proceed()
    }

    fun goNext() {
        proceed()
    }

    fun navigateNext(loaded: Boolean, shown: Boolean) {
        isLoadFinished = loaded
        isAdShown = shown
        proceed()
    }

    fun navigateWithCallback(callback: () -> Unit) {
        callback()
    }

    fun navigateToMainNow() {
        proceed()
    }

    /** Moves on after [permissionDelay] unless the splash has already left. */
    fun startTimer() {
        lifecycleScope.launch {
            delay(permissionDelay.toLong())
            goNext()
        }
    }

    fun handleNoticeState(showing: Boolean, forced: Boolean) {
        noticeShowing = showing
        if (!showing && (forced || readyToProceed)) {
            proceed()
        }
    }

    fun onNoticeClosed(dialog: NoticePermissionDialog, refresh: Boolean) {
        noticeShowing = false
        if (noticeDialog === dialog) {
            noticeDialog = null
        }
        log("notice closed, refresh=$refresh")
    }

    fun reportEntrySource(source: String) {
        UpEventUtils.logEventWithPair("App_Open", "Source", source)
    }

    fun reportPageName(pageName: String) {
        UpEventUtils.logEventWithPair("App_Open_Page", "Page", pageName)
    }

    /** Opens the main screen, which reads the launch extras to pick its tab. */
    fun openHome() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            action = intent?.action
            intent?.extras?.let { putExtras(it) }
        })
    }

    fun openFromIntent(intent: Intent, serverPush: Boolean) {
        startActivity(Intent(this, MainActivity::class.java).apply {
            intent.extras?.let { putExtras(it) }
            putExtra("server_push", serverPush)
        })
    }

    /** Opens the pushed news of the launch intent, or home when it names none. */
    fun openNewsFromPush(copyrighted: Boolean, aiRewriteFlag: Int, webLinkUrl: String) {
        val newsId = intent?.getLongExtra("intent_param_news_id", 0) ?: 0
        if (newsId == 0L) {
            openHome()
        } else {
            openPushNews(this, newsId, webLinkUrl = webLinkUrl, copyRightFlag = copyrighted, aiRewriteFlag = aiRewriteFlag)
        }
    }

    /** Opens the safety warning tab of the local page for the given warning. */
    fun openNordaTor(type: Int, id: String) {
        intent?.putExtra("intent_param_from", 38)
        intent?.putExtra("intent_key_safety_warning_type", type)
        intent?.putExtra("intent_key_safety_warning_id", id)
        openHome()
    }

    fun log(msg: String) {
        Log.d("Splash", msg)
    }
}
