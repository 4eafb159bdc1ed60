/*
 * Handles the permission prompt's outcome for the splash screen; both denial and grant end by
 * invoking the activity's onPermissionDone if it is set. On a grant, it records acceptance in MMKV
 * when all permissions were granted and acceptance was not already recorded. It then starts the
 * notice-permission job in the background and, depending on whether AppsFlyer is ready, either
 * reports the notification switch or flags a first launch.
 */
package app.splash

import com.telrenia.analysis.AppsFlyerHelper
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import kotlinx.coroutines.launch
import app.util5.AppScopes
import app.util5.UpEventUtils
import permission.PermissionCallback

class PermissionResultCallback(private val isAlreadyAccept: Boolean, private val splashActivity: BaseSplashActivity) :
    PermissionCallback {
    override fun onDenied(permissions: ArrayList<String>, permanently: Boolean) {
        splashActivity.onPermissionDone?.invoke()
    }

    override fun onGranted(permissions: ArrayList<String>, isAllGranted: Boolean) {
        if (isAllGranted) {
            if (!isAlreadyAccept) {
                try {
                    MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
        AppScopes.defaultScope.launch { noticePermissionJob(splashActivity) }

        if (AppsFlyerHelper.sdkReady) {
            UpEventUtils.reportNotificationSwitch(false)
        } else {
            NewsApplication.isFirstLaunch = true
        }
        splashActivity.onPermissionDone?.invoke()
    }
}
