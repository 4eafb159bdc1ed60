/*
 * Handles the return from the location-permission screen. When coarse location is granted, it logs
 * an analytics event and refreshes and auto-locates the city through CityLocator. It then asks the
 * activity to resolve the city, passing two callbacks for the result.
 */
package app.home

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.callbacks.CallbackDispatcher2
import app.callbacks.ViewCallbackHandler
import app.location.CityLocator
import app.util5.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.home.LocationGuideActivity

// 定位权限回调
class LocationPermissionCallback(
    private val activity: LocationGuideActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val context = NewsApplication.getInstance()
        // The grant is checked again with the application context instead of reading the
        // ActivityResult, so only the current permission state decides.
        val granted = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == (PackageManager.PERMISSION_GRANTED)
        // Without the grant, nothing is logged or located.
        if (!granted) {
            return
        }
        UpEventUtils.logEventWithPair("Location_Permission_Opened", "location", "First_CityChoose_Search")
        val locator = CityLocator.Companion
        CityLocator.refreshLocation(activity)
        locator.autoLocate(activity)
        // Each result goes to a new dispatcher or handler built from the activity and a numeric
        // code.
        activity.locationCity({ CallbackDispatcher2(activity, 19)(it) }, { ViewCallbackHandler(activity, 23)(it) })
    }
}
