/*
 * Combines three checks: the system notification switch, a stored acceptance flag and, for
 * installs that pass InstallSource.isEligibleForAttribution, the overlay permission plus the
 * in-app floating window switch. shouldPromptPermission asks for a prompt when either part is
 * missing. isPermissionGranted is looser and accepts either one.
 */
package app.util5

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.install.source.InstallSource
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV

object NotificationPermissionHelper {

    fun shouldPromptPermission(): Boolean {
        val notificationsEnabled = areNotificationsEnabled2(NewsApplication.instance)
        // Installs that are not eligible never need the overlay, so it counts as ready for them.
        val overlayReady = if (InstallSource.isEligibleForAttribution(true)) hasOverlayPermission(true) else true
        return !notificationsEnabled || !overlayReady
    }

    @JvmStatic
    fun hasOverlayPermission(fromSetting:Boolean = false): Boolean {
        if (fromSetting) {
            // From settings, the floating window switch must be on as well.
            return Settings.canDrawOverlays(NewsApplication.instance) && NewsNotificationSettingsActivity.isFloatWindowSwitchOn()
        } else {
            return Settings.canDrawOverlays(NewsApplication.instance)
        }
    }

    @JvmStatic
    fun areNotificationsEnabled2(context: Context): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The system switch alone is not enough: the user must also have accepted inside the app.
        return notificationManager.areNotificationsEnabled() && hasAcceptedPermission()
    }

    @JvmStatic
    fun hasAcceptedPermission(): Boolean = try {
        // The flag lives in the default MMKV instance and reads as false until it is stored.
        MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
    } catch (e: Exception) {
        e.toString()
        // Any failure while reading MMKV counts as not accepted.
        false
    }

    fun isOverlayUsable() = InstallSource.isEligibleForAttribution(true) && hasOverlayPermission(true)

    fun isPermissionGranted(context: Context): Boolean {
        // Notifications enabled, or else a usable overlay.
        return areNotificationsEnabled2(context) || isOverlayUsable()
    }

    /** Opens this app's notification settings page. */
    fun openNotificationSettings(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as the
        // application context.
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }


}
