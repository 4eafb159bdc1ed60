/*
 * Receives activity results for two screens, chosen by caseIndex. Case 0 expects a City from a
 * city picker on LocalFollowCitySettingsActivity. Any other index handles the coarse location
 * permission result on LocationActivity. The target is cast to the activity that case expects, so
 * a mismatched pairing throws ClassCastException.
 */
package app.ui.callbacks2

import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.follow.LocalFollowCityRepository
import app.loadmore.BaseActivity
import app.location.CityLocator
import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity

class ResultCallback(
    private val target: BaseActivity<*>,
    private val caseIndex: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (caseIndex) {
            0 -> {
                // A null result means no city came back, and the screen stays open.
                val city = result as City?
                if (city != null) {
                    UpEventUtils.reportLocationSwitch(false)
                    // The city is followed before finish, so the change exists when the screen
                    // closes.
                    LocalFollowCityRepository.followCity(city)
                    (target as LocalFollowCitySettingsActivity).finish()
                }
            }
            else -> {
                val activity = target as LocationActivity
                // 0 is PERMISSION_GRANTED. The outer test passes when access is granted or may
                // still be requested. It fails only when access is denied and no rationale is
                // offered, which is treated as a permanent denial.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0 || ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")) {
                    if (ContextCompat.checkSelfPermission(activity.applicationContext, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        UpEventUtils.logEventWithPair("Location_Permission_Opened", "location", "CityChoose")
                        CityLocator.Companion.refreshLocation(activity)
                        CityLocator.Companion.autoLocate(activity)
                    } else {
                        // Denied, but the app may ask again: only the location event is sent, and
                        // no guide is shown.
                        CityLocator.Companion.sendLocationEvent(-1, "")
                    }
                } else {
                    // Permission denied permanently: show the guide to the system settings
                    val mcntx = activity.applicationContext
                    val intent = Intent(mcntx, LocationPermissionGuideActivity::class.java)
                    intent.putExtra("from", "CityChoose")
                    // If the activity has no launcher, no guide is opened.
                    activity.locationSettingsLauncher?.launch(intent, null)
                }
            }
        }
    }
}
