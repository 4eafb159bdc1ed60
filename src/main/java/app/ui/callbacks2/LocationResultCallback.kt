/*
 * Handles an activity result for one of two hosts, chosen by the integer given at construction,
 * and casts the target to that branch's host type. For the location settings fragment, a result
 * carrying the restart extra posts a city-changed event and recreates the activity. For the guide
 * location activity, it logs an event and starts auto-location when coarse location is granted,
 * then refreshes location in either case.
 */
package app.ui.callbacks2

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.location.CityLocator
import app.util5.UpEventUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity

class LocationResultCallback(
    target: Any,
    private val callbacks: Int,
) : ActivityResultCallback<ActivityResult> {
    private val mTarget: Any = target
    override fun onActivityResult(result: ActivityResult) {
        when (callbacks) {
            0 -> {
                val data = result.data
                // A missing result intent or an absent extra compares as not true, so nothing
                // happens.
                if (data?.getBooleanExtra("key_is_need_restart", false) == true) {
                    val target = mTarget as LocationSettingFragment
                    target.needsRestart = true
                    val event = LocationSettingFragment.CityChangedEvent()
                    // If createViewModel returns null, the event is not posted but the activity is
                    // still recreated.
                    SharedViewModels.createViewModel()
                        ?.postEvent(false, LocationSettingFragment.CityChangedEvent::class.java.name, event)
                    target.requireActivity().recreate()
                }
            }
            else -> {
                val activity = mTarget as NewGuideLocationActivity
                //判断GPS权限
                if (androidx.core.content.ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    UpEventUtils.instance.logEventWithPair("Location_Permission_Opened", "location", "CityChoose")
                    CityLocator.autoLocate(activity)
                }
                CityLocator.refreshLocation(activity)
            }
        }
    }
}
