/*
 * Requests notification permission and reports whether it was granted through onResult. The
 * constructor registers a result launcher through the factory, so a manager must be created while
 * its host can still register. requestPermission either treats the permission as already accepted
 * and reports at once, shows the overlay guide, or opens the system app notification settings.
 * Each return from a launched screen goes through notifyResult, which checks the permission again.
 * permissionSource names the logged event and can be changed before a request.
 */
package notice

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.ads.AdActiveListener
import app.popup.AcceptLocalNoticeTipShowTask
import app.splash.BaseSplashActivity
import app.util.AdScene
import app.util5.AppScopes
import app.util5.NotificationPermissionHelper
import app.util5.OverlayPermissionGuide
import app.util5.UpEventUtils
import com.telrenia.android.localnews.UPPermissionRestoreRequestHelper
import com.telrenia.android.localnews.core.eventbus.AcceptLocalNoticeEvent
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV
import app.viewmodel.EventBus
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels
import push.NotificationHelper
import kotlinx.coroutines.launch

/**
 * from is logged as the "location" value. When it is not empty, it is also the source passed to
 * the overlay guide; otherwise "NoticeSettings" is used.
 */
class NoticeManager(
    private val context: Context,
    private val onResult: (Boolean) -> Unit,
    private val from: String,
    launcherFactory: LauncherFactory
) {

    var permissionSource = "AllowNotice_Permission_Opened"

    /**
     * The callback ignores the ActivityResult and its result code, because notifyResult reads the
     * permission state directly.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent>? = launcherFactory.registerLauncher(
        contract = ActivityResultContracts.StartActivityForResult(),
        callback = {
            notifyResult()
        }
    )

    fun requestPermission(useOverlayPermission: Boolean) {
        val launcher = permissionLauncher
        val notificationManagerCompat =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // This is the direct path: notifications are on and the overlay is not usable, so no
        // screen is opened.
        if (notificationManagerCompat.areNotificationsEnabled()
            && !NotificationPermissionHelper.isOverlayUsable()
        ) {
            try {
                // The accepted flag is stored on both paths. A storage exception is caught and
                // does not stop the request.
                MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
                e.toString()
            }
            // The reported value is checked again here rather than assumed to be true.
            onResult.invoke(NotificationPermissionHelper.isPermissionGranted(context))
            NoticeHelper.refreshNoticeState(context)
            UpEventUtils.logEventWithPair(
                permissionSource,
                "location",
                from
            )
            // The tip task runs on the IO scope, so this method returns without waiting for it.
            AppScopes.ioScope.launch { AcceptLocalNoticeTipShowTask().show() }
            val event = AcceptLocalNoticeEvent()
            val core = SharedViewModels.createViewModel()
            // The event is posted only when a shared view model exists. Otherwise no
            // AcceptLocalNoticeEvent is sent.
            if (core != null) {
                val name = AcceptLocalNoticeEvent::class.java.name
                core.post(false, name, event)
            }
        } else {
            try {
                MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
                e.toString()
            }
            UPPermissionRestoreRequestHelper.isRequestingPermission = true
            // Notifications are already on and the caller did not ask for overlay, so only the
            // overlay step can remain. If needsOverlayPermission(true) is false, the result is
            // reported at once.
            if (NotificationPermissionHelper.areNotificationsEnabled2(context) && !useOverlayPermission) {
                if (OverlayPermissionGuide.needsOverlayPermission(true)) {
                    // The overlay permission is already held, so the permissions are marked
                    // accepted and the result is reported without opening a screen.
                    if (NotificationPermissionHelper.hasOverlayPermission(false)) {
                        NewsNotificationSettingsActivity.markPermissionsAccepted()
                        notifyResult()
                    } else {
                        // The overlay guide needs a FragmentActivity. With any other context no
                        // screen opens and the result is reported at once.
                        val act = context as? FragmentActivity
                        if (act != null) {
                            OverlayPermissionGuide.launchIfNeeded(
                                act, launcher,
                                from.ifEmpty { "NoticeSettings" }
                            )
                        } else {
                            notifyResult()
                        }
                    }
                } else {
                    notifyResult()
                }
            } else if (launcher != null) {
                // This branch runs when notifications are off or the caller asked for overlay. It
                // opens the app's notification settings, and the launcher callback reports the
                // result on return. If the launcher is null, nothing opens and onResult is not
                // called.
                UPPermissionRestoreRequestHelper.isRequestingPermission = true
                val intent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                launcher.launch(intent, null)
            }
        }
    }

    /**
     * Refreshing and logging happen only when the permission is granted, but onResult is called
     * with the checked value in every case.
     */
    fun notifyResult() {
        val granted = NotificationPermissionHelper.isPermissionGranted(context)
        if (granted) {
            NoticeHelper.refreshNoticeState(context)
            UpEventUtils.logEventWithPair(
                permissionSource,
                "location",
                from
            )
        }
        onResult.invoke(granted)
    }

    /**
     * A fun interface, so a lambda can also serve as the factory.
     */
    fun interface LauncherFactory {
        fun registerLauncher(
            contract: ActivityResultContracts.StartActivityForResult,
            callback: (ActivityResult) -> Unit
        ): ActivityResultLauncher<Intent>
    }

    /**
     * Refreshes everything that depends on the notification switch. Both the direct path and
     * notifyResult call it after a grant.
     */
    companion object NoticeHelper {
        fun refreshNoticeState(context: Context) {
            UpEventUtils.reportNotificationSwitch(false)
            FCMService.refreshToken()
            NotificationHelper.refreshNotifications(context)
            // Launched on the default scope, so the refresh returns before the ad activation runs.
            AppScopes.defaultScope.launch { NoticeSwitchedAction().run() }
            PermissionStatusEvent.checkNoticePermissionStatus()
        }
    }

    class NoticeSwitchedAction {
        suspend fun run() {
            // The notice ad scene is activated only while ads are enabled.
            if (BaseSplashActivity.isAdEnabled()) {
                AdActiveListener.activate(AdScene.NOTICE)
            }
        }
    }
}
