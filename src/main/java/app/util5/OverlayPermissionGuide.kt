/*
 * Sends the user to the system overlay-permission screen while it is still needed, then opens the
 * in-app guide screen a second later. Otherwise it runs the skip callback. Need is decided by
 * attribution eligibility, the overlay grant and the float-window switch.
 */
package app.util5

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import app.install.source.InstallSource
import kotlinx.coroutines.launch

object OverlayPermissionGuide {

    fun launchIfNeeded(
        activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>?, from: String,
        onSkip: () -> Unit = {},
    ) {
        // Opening settings and launching the guide sit in separate try blocks, so a failure in the
        // first still lets the guide launch.
        if (needsOverlayPermission(true)) {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                    data = Uri.parse("package:${activity.packageName}")
                }
                // A supplied launcher lets the caller receive the settings result. Without one,
                // the intent is started directly.
                if (launcher != null) {
                    launcher.launch(intent)
                } else {
                    activity.startActivity(intent)
                }
                // Set only after the settings screen starts without throwing.
                ActivityLifecycleListener.adLaunch = true
            } catch (e: Throwable) {
                e.message
                e.printStackTrace()
            }

            try {
                // The guide coroutine runs in the activity's lifecycleScope, so it is cancelled if
                // the activity is destroyed during the one-second delay.
                activity.lifecycleScope.launch {
                    OverlayGuideLaunch(
                        activity = activity, from = from
                    ).run()
                }
            } catch (e: Throwable) {
                e.message
                e.printStackTrace()
            }
        } else {
            onSkip.invoke()
        }
    }

    fun needsOverlayPermission(flag: Boolean): Boolean {
        val session = InstallSource.session
        // Returns false whenever the install is not eligible for attribution. When it is eligible,
        // a missing overlay grant or a switched-off float window is enough to return true.
        if (InstallSource.isEligibleForAttribution(flag)) {
            val needed = !Settings.canDrawOverlays(NewsApplication.Utils.getInstance()) || !NewsNotificationSettingsActivity.isFloatWindowSwitchOn()
            return needed
        }
        return false
    }

}
