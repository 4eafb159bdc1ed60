/*
 * Tracks activity lifecycle events for the whole process to detect when the app comes to the
 * foreground or goes to the background, and reacts to each change. onActivityStarted and
 * onActivityStopped keep a running count of started activities. The first start of a non-excluded
 * activity marks the app as started and may launch a splash transition screen or post a home
 * refresh. A stop that brings the count to zero while an activity is paused is treated as going to
 * the background, which resets ad flags and may queue push tasks. The companion fields are public,
 * process-wide state, and every resume calls showUpdateTip.
 */
package com.telrenia.android.localnews

import ui.binding.ActivityNewsLinkBinding
import ad.control.AdController
import analytics3.ReportManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.bonus.DailyTaskManager
import com.telrenia.android.localnews.ui.home.bonus.updateBonusOnlineTime
import app.chat.UserCenter
import app.delayinit.DeviceIdCallback
import app.delayinit.FcmTokenCheckJob
import app.deeplink.DeepLink
import app.install.source.InstallSource
import app.notification.NotificationViewBinder
import app.splash.BaseSplashActivity
import app.storage.UpgradeLauncher
import app.util5.AppScopes
import app.util5.DeviceUtils
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.google.android.material.snackbar.Snackbar
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.google.android.material.snackbar.SnackbarContentLayout
import app.update2.AppUpdateManagerFactory
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.splash.SplashTransitionActivity
import deviceid.CustomId
import push.MediaPushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Stack

class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    /**
     * Starts are counted up and stops counted down. For example, with two activities started the
     * count is 2; after one stops it is 1 and nothing happens; after the last stops it is 0 and
     * the background branch can run.
     */
    private var startedCount = 0
    /**
     * Set on every pause and cleared on every resume, so the background branch runs only if no
     * activity has resumed since the last pause.
     */
    private var isPaused = false
    /**
     * Wall-clock time in ms when the app last went to the background. While it is 0, a foreground
     * return does not open the splash transition.
     */
    private var lastBackgroundTime = 0L

    /** Set by the application when it registers this listener. */
    var enabled = false

    companion object {
        /**
         * Ordered with the most recently started or resumed activity on top, and holds strong
         * references until onActivityDestroyed removes each entry; activities returns the same
         * stack.
         */
        val activityStack = Stack<Activity>()
        val activities: Stack<Activity> get() = activityStack
        /**
         * Last resumed activity whose class name contains the app package, held weakly;
         * onActivityStopped reads it to decide whether to queue a media push.
         */
        var lastAppActivity: WeakReference<Activity>? = null
        /**
         * Only null-checked here, and reset to null when the app goes to the background with
         * neither ad flag set.
         */
        var pendingLaunchTime: Long? = null
        var adShowing = false
        /**
         * When adLaunch or adReturn is set, a foreground return opens no splash transition and
         * going to the background queues no push tasks.
         */
        var adLaunch = false
        var adReturn = false
        var resumedActivity: WeakReference<Activity>? = null
        /**
         * Fully qualified class names. Starting one of these activities never sets appStarted and
         * never counts as a foreground return.
         */
        val excludedActivityNames = ArrayList<String>()
        /**
         * True from the first non-excluded start until the app goes to the background.
         */
        var appStarted = false
        /**
         * Corrected time at the start of the foreground session; reset to 0 on background.
         */
        var startTimestamp = 0L
        var updateTipPending = false
        var sessionActive = false

        /**
         * Any exception while reading the class name makes the activity count as not excluded.
         */
        fun isExcludedActivity(activity: Activity): Boolean {
            return try {
                val name = activity::class.java.name
                excludedActivityNames.contains(name)
            } catch (t: Throwable) {
                t.printStackTrace()
                false
            }
        }

        // An app activity that is not a splash, not an ad screen and not excluded.
        fun isEligibleActivity(activity: Activity): Boolean {
            // For example, a class named com.telrenia.android.localnews.ad.X fails the ".ad."
            // check below even though it is in the app package.
            if (activity is BaseSplashActivity) {
                return false
            }
            val name = activity::class.java.name
            if (!name.contains("com.telrenia.android.localnews")) {
                return false
            }
            if (name.contains(".ad.")) {
                return false
            }
            return !excludedActivityNames.contains(name)
        }

        /**
         * Does nothing unless a tip is pending and the resumed activity belongs to the app
         * package; otherwise the flag stays set and the next resume tries again. The flag is
         * cleared only after the snackbar is shown, so each request shows one tip.
         */
        fun showUpdateTip() {
            if (updateTipPending) {
                val activity = resumedActivity?.get()
                if (activity != null && activity::class.java.name.contains("com.telrenia.android.localnews")) {
                    val am = AppUpdateManagerFactory.getAppUpdateManager(activity)
                    // News detail and link screens anchor the snackbar to their content container;
                    // every other activity uses the window's content root.
                    val target = when (activity) {
                        is NewsDetailActivity -> activity.binding.contentContainer
                        is NewsLinkActivity -> (activity.binding as ActivityNewsLinkBinding).contentContainer
                        else -> activity.findViewById<View>(android.R.id.content)
                    }
                    val tip = activity.resources.getString(
                        R.string.App_UpdateTip,
                        activity.resources.getString(R.string.App_Name)
                    )
                    // Create a Snackbar from the provided target view.
                    // The Snackbar helps display brief messages with optional actions.
                    val snackbar = Snackbar.make(
                        target,
                        tip, // The text message.
                        -2 // Indicates the duration of the snackbar, where -2 means it remains until dismissed manually.
                    )
                    val actionText = activity.resources.getString(R.string.App_Install_Now)
                    val action = View.OnClickListener {
                        // Trigger the App Update Manager to complete the update.
                        am.completeUpdate()
                    }

                    // Set the action button text and its click listener.
                    snackbar.setAction(actionText, action)

                    val snackbarLayout = snackbar.view

                    // Set the background color of the Snackbar to semi-transparent black using the alpha value.
                    snackbarLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#CC000000")))

                    // Access the Snackbar's action button within the custom layout.
                    val button =
                        ((snackbarLayout as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView

                    // Set the action button's text color.
                    button.setTextColor(
                        ContextCompat.getColor(activity, com.telrenia.android.localnews.ui.R.color.c5)
                    )

                    // Show the snackbar.
                    snackbar.show()
                    updateTipPending = false
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    /**
     * If the listen-news player is bound to this activity, the view is detached and the reference
     * cleared so the player does not keep a destroyed activity. Exceptions are swallowed so the
     * stack removal still runs.
     */
    override fun onActivityDestroyed(activity: Activity) {
        try {
            val playerManager = ListenNewsPlayer.getInstance()
            if (playerManager.activityRef?.get() == activity) {
                playerManager.detachPlayerView()
                playerManager.activityRef = null
                activity::class.java
            }
        } catch (e: Exception) {
            e.message
        }
        activityStack.remove(activity)
        // Schedule an analytics report after the activity is destroyed
        ReportManager.instance.scheduleReport(AnalysisManager.appContext, 3000, 1)
    }

    override fun onActivityPaused(activity: Activity) {
        isPaused = true
    }

    override fun onActivityResumed(activity: Activity) {
        isPaused = false
        activity::class.java
        if (adReturn && activity::class.java.name.contains("com.telrenia.android.localnews") && !activity::class.java.name.contains(".ad.") && appStarted) {
            adReturn = false
        }
        if (activity::class.java.name.contains("com.telrenia.android.localnews")) {
            lastAppActivity = WeakReference(activity)
        }
        // Removing and re-adding moves an existing entry to the top; for example, [A, B] becomes
        // [B, A] when A resumes.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity)
        } else {
            activityStack.remove(activity)
            activityStack.add(activity)
        }
        // showUpdateTip reads this reference to pick where to show the tip.
        resumedActivity = WeakReference(activity)
        // Update online time as soon as a user's activity is resumed
        if (isEligibleActivity(activity)) {
            AppScopes.defaultScope.launch {
                updateBonusOnlineTime()
            }
        }
        // Reattach the TTS player to the resumed activity.
        try {
            ListenNewsPlayer.getInstance().attachPlayerView(activity)
        } catch (e: Exception) {
            e.message
        }
        // Called on every resume so that a pending update tip appears on the next app screen.
        showUpdateTip()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount += 1
        activity::class.java
        try {
            if (!activityStack.contains(activity)) {
                activityStack.add(activity)
            } else {
                activityStack.remove(activity)
                activityStack.add(activity)
            }
        } catch (e: Throwable) {
            e.message
        }
        var isFromBackground = false
        // isFromBackground is true only for the first non-excluded start after the app was in the
        // background or the process began.
        if (!isExcludedActivity(activity)) {
            isFromBackground = !appStarted
            if (!appStarted) {
                startTimestamp = DateSyncInterceptor.getCorrectedTime()
            }
            appStarted = true

            // Device ids are fetched again on every non-excluded start, not only on foreground
            // returns.
            CustomId.fetchIds(
                NewsApplication.getInstance(),
                DeviceIdCallback()
            )
        }

        if (isFromBackground) {
            NewsApplication.isBackground = true
            InstallSource.session.googleAdSessionStartEvent(activity)
            InstallSource.session.updateSessionForeground()

            //前台直接关闭提醒卡片
            val cardView = NotificationViewBinder.floatCard
            // The binder's references are cleared before the view is removed, so they end up null
            // even if removeViewImmediate throws.
            if (cardView != null) {
                NotificationViewBinder.floatCard = null
                NotificationViewBinder.binding = null
                NotificationViewBinder.notificationId = null
                try {
                    NotificationViewBinder.windowManager?.removeViewImmediate(cardView)
                } catch (e: Throwable) {
                    e.message
                }
            }

            if (!isExcludedActivity(activity)) {
                val now = System.currentTimeMillis()
                // On the first start lastBackgroundTime is 0, so duration equals the current epoch
                // time. The splash check is then skipped by the lastBackgroundTime != 0L test, but
                // the 30-minute refresh test below passes.
                val duration = now - lastBackgroundTime
                val diff = duration / 1000
                // The splash transition opens only when neither ad flag is set, ads are enabled,
                // the device is not low-memory and the app was away for more than 1000 ms. For
                // example, after 5 s away it starts SplashTransitionActivity unless a splash is
                // already the starting activity. In every other case the else branch moves
                // lastBackgroundTime to now.
                if (!adLaunch && !adReturn && !AdController.isAdsDisabled() && !DeviceUtils.isLowMemoryDevice() && duration > 1000) {
                    if (lastBackgroundTime != 0L && activity !is SplashActivity && activity !is SplashTransitionActivity) {
                        val intent = Intent(activity, SplashTransitionActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                } else {
                    lastBackgroundTime = System.currentTimeMillis()
                }

                // Reaching a non-ad app activity ends any ad-driven launch or return.
                if (activity::class.java.name.contains("com.telrenia.android.localnews") && !activity::class.java.name.contains(
                        ".ad."
                    )
                ) {
                    adLaunch = false
                    adReturn = false
                }

                // Home自动刷新保持一致
                if (duration >= 30 * 60 * 1000) {
                    val event = RefreshHomeEvent()
                    val eventBus = SharedViewModels.createViewModel()
                    eventBus?.postEvent(false, RefreshHomeEvent::class.java.name, event)
                }
            }
            // A media push is scheduled on every foreground return.
            AppScopes.defaultScope.launch {
                MediaPushManager.scheduleMediaPush()
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount -= 1
        activity::class.java
        // Backgrounding needs all three conditions; the count can reach 0 while appStarted is
        // false, for example when only excluded activities ran, and then nothing is reset.
        if (startedCount <= 0 && appStarted && isPaused) {
            appStarted = false
            AdController.openAdRequested.set(false)
            AdController.interstitialsPreloaded.set(false)
            lastBackgroundTime = System.currentTimeMillis()
            AppScopes.defaultScope.launch {
                FcmTokenCheckJob().run()
            }
            // Push tasks are queued only when neither ad flag is set, UpgradeLauncher does not
            // report the app as stopped, and there is no user or the user's countryNewsNotice is
            // nonzero.
            if (!adLaunch && !adReturn) {
                try {
                    if (!UpgradeLauncher.isAppStopped()) {
                        val user = UserCenter.getCurrentUser()
                        if (user == null || user.countryNewsNotice != 0) {
                            // With no pending deep link, or one already cleared, a media push is
                            // queued if notification permission is granted. Otherwise a supplement
                            // push is queued on an IO scope.
                            if (DeepLink.DeepLinkHelper.getDeepLinkData() == null || DeepLink.cleared.get()) {
                                if (!appStarted) {
                                    if (NotificationPermissionHelper.isPermissionGranted(
                                            NewsApplication.getInstance()
                                        )
                                    ) {
                                        // If the last app screen was a splash or the location
                                        // guide, the media push is queued only when
                                        // pendingLaunchTime is set.
                                        if (lastAppActivity?.get() != null && (lastAppActivity?.get() is SplashActivity || lastAppActivity?.get() is NewGuideLocationActivity)) {
                                            if (pendingLaunchTime != null) {
                                                PushNotifyTask.addMediaPushTask(fromBackground = true)
                                            }
                                        } else {
                                            PushNotifyTask.addMediaPushTask(fromBackground = true)
                                        }
                                    }
                                }
                            } else {
                                // add supplement push again
                                val scope = CoroutineScope(Dispatchers.IO + AppScopes.handler)
                                scope.launch {
                                    PushNotifyTask.addSupplementPushTask()
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                pendingLaunchTime = null
            }
            NewsApplication.isBackground = false
            // Forces the counter back to 0, so the next foreground session starts its count from
            // zero even if stops ran ahead of starts.
            startedCount = 0
            sessionActive = false
            AppScopes.defaultScope.launch {
                updateBonusOnlineTime()
            }
            startTimestamp = 0L
            // The daily task state is loaded, its lastForegroundTimestamp is set to 0, and the
            // state is saved back.
            val state = DailyTaskManager.loadState()
            state.lastForegroundTimestamp = 0L
            DailyTaskManager.saveState(state)
            InstallSource.session.googleAdSessionStartEvent(activity)
            InstallSource.session.updateSessionBackground()
            // Going to the background from a news detail or news link screen records the current
            // time in NewsApplication.startTime.
            if (activity is NewsDetailActivity || activity is NewsLinkActivity) {
                NewsApplication.startTime = System.currentTimeMillis()
            }
            UpEventUtils.reportS2sEcpm(0f)
        }
    }
}
