/*
 * Runs the splash screen's startup work as one suspend call. It loads the news and video templates
 * and replays a deep-link event stored in MMKV. On the first interactive launch it starts
 * attribution and deferred deep-link fetches. If no user is signed in it waits, then calls
 * NewsApplication.onSplashReady and submits the launch reports. It then works out how the app was
 * opened from sourceRef and the intent's "intent_param_from" extra, and reports an entry source
 * and a page name to the activity. Finally it updates review-prompt flags in KvStore and asks
 * PushTokenManager for the latest news.
 */
package app.splash

import android.content.Intent
import app.appconfig.NewsTemplateLoader
import app.chat.UserCenter
import app.deeplink.FacebookDeepLink
import app.deeplink.FacebookDeepLinkInitAction
import app.deeplink.GoogleDeepLink
import app.deeplink.GoogleDeepLinkInitAction
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.KvStore
import app.util5.UpEventUtils
import utils.InteractTracker
import app.video.VideoTemplateLoader
import analytics.reporter.InteractLaunchReporter
import analytics.reporter.LaunchReporter
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.AppsFlyerHelper
import com.telrenia.analysis.LaunchCallback
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import com.facebook.applinks.AppLinkData
import com.tencent.mmkv.MMKV
import deviceid.ContextUtils
import deviceid.CustomId
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import push2.PushTokenManager

class SplashInitTask(
    private val activity: BaseSplashActivity,
    private val sourceRef: Ref.IntRef,
) {

    suspend fun execute() {
        NewsTemplateLoader.loadTemplate()
        // A failed MMKV read falls back to empty input and any parse failure gives null, so a
        // broken stored event never stops the splash; only a non-null result is posted.
        val deepLink = try {
            app.util.GsonProvider.getGson()
                .fromJson(
                    try {
                        MMKV.defaultMMKV().decodeString("deeplink_event_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    },
                    LoadDeepLink::class.java
                )
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (deepLink != null) {
            UpEventUtils.postDeepLinkEvent(deepLink)
        }
        VideoTemplateLoader.loadTemplate()
        // Only the very first interactive launch starts the attribution setup
        var isFirstInteract = false
        // The in-memory flag is checked first, so later launches in the same process skip the MMKV
        // read. If that read throws, the launch counts as a first one and the setup runs.
        if (!InteractTracker.firstInteractBooted) {
            val booted = try {
                MMKV.defaultMMKV().decodeBool("first_interact_booted", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            isFirstInteract = !booted
        }
        if (isFirstInteract) {
            InteractTracker.firstInteractBooted = true
            // Both flags are set before the setup starts. A failed persistent write is swallowed,
            // so a new process may run the setup again.
            try {
                MMKV.defaultMMKV().encode("first_interact_booted", true)
            } catch (e: Exception) {
                e.toString()
            }
            AnalysisManager.isInitialized = false
            val context = ContextUtils.getAppContext(activity)
            if (AnalysisManager.isInitialized) {
                CustomId.fetchIds(context, null)
            } else {
                AppsFlyerHelper.init(activity)
                CustomId.fetchIds(context, LaunchCallback(AnalysisManager))
            }
            // Deferred deep links of a first install: Facebook's app link and Google Analytics'.
            AppLinkData.fetchDeferredAppLinkData(context) { data ->
                AppScopes.defaultScope.launch { FacebookDeepLinkInitAction(data, FacebookDeepLink()).run() }
            }
            // Both deferred-link fetches are launched on AppScopes.defaultScope, so execute does
            // not wait for either of them.
            GoogleDeepLink.job = AppScopes.defaultScope.launch { GoogleDeepLinkInitAction().run() }
        }
        // Only a launch with no current user waits the 1.5 s; a signed-in user goes straight on to
        // onSplashReady.
        if (UserCenter.getCurrentUser() == null) {
            delay(1500.milliseconds)
        }
        NewsApplication.onSplashReady()
        AnalysisManager.submitEvent(InteractLaunchReporter.create())
        AnalysisManager.submitEvent(LaunchReporter())
        // sourceRef 1 marks a new-user launch. It is reported as NewUserNotification for a
        // notification with from == 2, as NewUserPush for any other notification, and as
        // NewUserGuid otherwise.
        if (sourceRef.element == 1) {
            if (MainActivity.NavIntentHelper.isFromNotification(activity.intent)) {
                if (activity.intent?.getIntExtra(
                        "intent_param_from", -1
                    ) == 2
                ) {
                    activity.reportEntrySource("NewUserNotification")
                }
                else {
                    activity.reportEntrySource("NewUserPush")
                }
            }
            else {
                activity.reportEntrySource("NewUserGuid")
            }
        }
        else {
            // An intent without the extra gives -1 and reports Common with its history flag: a
            // normal tap gives "Common,History=0" and a launch from recents gives
            // "Common,History=1". A null intent gives null and falls through to Others.
            when (activity.intent?.getIntExtra("intent_param_from", -1)) {
                -1 -> {
                    activity.reportEntrySource(
                        activity.intent?.let {
                            if ((it.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) "Common,History=0"
                            else "Common,History=1"
                        } ?: "Common"
                    )
                }

                2 -> activity.reportEntrySource("NotificationBar")
                3, 7, 21, 5, 6, 1, 100016, 29, 12, 16, 15, 20, 22, 26, 24, 30, 31, 33, 35 ->
                    activity.reportEntrySource("Push")

                13 -> activity.reportEntrySource("DeskShortCut")
                // The same widget codes appear again in the page-name mapping below.
                100017, 100018, 100022, 100023, 100024, 100025, 100026 -> activity.reportEntrySource("Widget")
                else -> activity.reportEntrySource("Others")
            }
        }
        // If "grade_view" exists and the supplement flag is set, the review guide is turned off.
        // Otherwise it is turned on once boot_time reaches 2, for example on the second boot.
        var grade_review_supplement = KvStore.getBoolean("grade_review_supplement", false)
        if (KvStore.hasKey("grade_view") && grade_review_supplement) {
            KvStore.putBoolean("show_guide_review", false)
        }
        else {
            KvStore.getInt("boot_time")
            if (KvStore.getInt("boot_time") >= 2) {
                KvStore.putBoolean("show_guide_review", true)
            }
            if (!KvStore.getBoolean("grade_done", false)) {
                if (DateUtils.formatDate(KvStore.getLong("grade_review_dismiss_time", 0))
                    != DateUtils.formatDate(
                        System.currentTimeMillis()
                    )
                ) {
                    val gradeReviewDismissTIme = KvStore.getLong("grade_review_dismiss_time", 0)
                    DateUtils.logDateTime(gradeReviewDismissTIme)
                    if (gradeReviewDismissTIme != 0L) {
                        DateUtils.getDaysSince(gradeReviewDismissTIme)
                    }
                }
            }
        }

        // The first matching branch wins. The three launcher-shortcut actions come first, then
        // from == 2. Only an intent that is neither a server push nor from a notification maps to
        // DeskShortCut, Widget or Others, so a server push with from 3 keeps "Push".
        val from = activity.intent?.getIntExtra("intent_param_from", -1)
        var pageName = "Push"
        when {
            activity.intent?.action?.equals("com.newsradar.android.globalalerts.intent.weather") == true -> pageName =
                "LongIcon_weather"

            activity.intent?.action?.equals("com.newsradar.android.globalalerts.intent.local") == true -> pageName =
                "LongIcon_local"

            activity.intent?.action?.equals("com.newsradar.android.globalalerts.intent.foryou") == true -> pageName =
                "LongIcon_foryou"

            from == 2 -> pageName = "NotificationBar"
            !MainActivity.NavIntentHelper.isServerPush(activity.intent)
                    && !MainActivity.NavIntentHelper.isFromNotification(activity.intent) -> {
                pageName = when (from) {
                    13 -> "DeskShortCut"
                    100017, 100018, 100022, 100023, 100024, 100025, 100026 -> "Widget"
                    else -> "Others"
                }
            }
        }
        activity.reportPageName(pageName)
        PushTokenManager.loadLatestNews()
    }
}
