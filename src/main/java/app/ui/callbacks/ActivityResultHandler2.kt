/*
 * Handles Activity Result callbacks for several screens, picking the branch by kind. Each branch
 * casts owner and result to the types it expects, so kind must match the owner passed in. Kind 0
 * follows an overlay permission request, kind 1 a city picker in location settings, kind 2 a
 * coarse location permission request, and any other value a city picker on the weather page.
 */
package app.ui.callbacks

import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.location.CityLocator
import app.util5.AppScopes
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.dialog.OverlayPermissionDialogFragment
import com.telrenia.android.localnews.ui.home.bonus.IncrementCountAndToastContinuation
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * 按 kind 分发的 ActivityResultCallback：
 * 0 悬浮窗权限回调，1 定位设置页选择城市，2 定位权限回调，其余为天气页选择城市
 */
class ActivityResultHandler2(val owner: Any, val kind: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val activityResult = result as ActivityResult
                val fragment = owner as OverlayPermissionDialogFragment
                // The dialog is dismissed whatever the outcome; allowing state loss lets this run
                // even after the owner's state has been saved.
                fragment.dismissAllowingStateLoss()
                // The OVER_FLOAT_WINDOW task is launched only if the overlay permission is now
                // held and the float window switch is on.
                if (Settings.canDrawOverlays(NewsApplication.Utils.getInstance()) &&
                    NewsNotificationSettingsActivity.isFloatWindowSwitchOn()
                ) {
                    val taskId = TaskId.OVER_FLOAT_WINDOW
                    AppScopes.defaultScope.launch(block = IncrementCountAndToastContinuation(taskId))
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val city = result as City?
                val fragment = owner as LocationSettingFragment
                // The selecting flag is cleared before the null check, so a cancelled picker also
                // resets it.
                fragment.isSelectingCity = false
                if (city != null) {
                    fragment.onCitySelected(city)
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val isGranted = result as Boolean?
                val activity = owner as NewGuideLocationActivity
                val permission = "android.permission.ACCESS_COARSE_LOCATION"
                // Not granted with no rationale to show is treated as permanent denial and calls
                // showLoading, the same as the plain denial below.
                val isPermanentlyDenied = !(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                if (isPermanentlyDenied) {
                    activity.showLoading()
                } else {
                    val context = activity.applicationContext
                    val isGranted2 = ContextCompat.checkSelfPermission(context, permission) ==
                        PackageManager.PERMISSION_GRANTED
                    if (isGranted2) {
                        try {
                            // The flag is stored under location_permisson_key. An MMKV failure is
                            // swallowed, so the location refresh and animation still run.
                            MMKV.defaultMMKV().encode("location_permisson_key", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        CityLocator.refreshLocation(activity)
                        activity.startLocationAnimation()
                    } else {
                        activity.showLoading()
                    }
                }
            }
            else -> {
                // A null city, such as one from a cancelled picker, leaves the weather fragment
                // untouched and skips the owner cast.
                @Suppress("UNCHECKED_CAST")
                val city = result as City?
                if (city != null) {
                    val fragment = owner as HomeWeatherFragment
                    fragment.updateCity(city, true)
                }
            }
        }
    }
}
