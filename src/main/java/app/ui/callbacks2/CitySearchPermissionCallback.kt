/*
 * Handles the result of the coarse location permission request on the city search screen by
 * reading the current permission state instead of the callback's Boolean. If the permission is
 * denied and no rationale can be shown, it opens the permission guide screen through the
 * activity's launcher. If it is granted, it logs the event and starts location. If it is denied
 * but a rationale may still be shown, it sends a location event with -1 and an empty string.
 */
package app.ui.callbacks2

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import app.location.CityLocator
import app.util5.UpEventUtils

class CitySearchPermissionCallback(private val activity: CitySearchActivity) : ActivityResultCallback<Boolean?> {
    override fun onActivityResult(input: Boolean?) {
        // Permission denied permanently: open the permission guide screen
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Tags the source as CityChoose; the result comes back to ActivityResultDispatcher.
            val permissionIntent = Intent(
                activity.applicationContext, LocationPermissionGuideActivity::class.java
            )
            // shouldShowRequestPermissionRationale is also false before the permission has ever
            // been requested, so that case opens the guide screen too.
            permissionIntent.putExtra("from", "CityChoose")
            activity.activityResultLauncher.launch(permissionIntent)
        } else {
            if (ContextCompat.checkSelfPermission(
                    activity.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                UpEventUtils.logEventWithParam("Location_Permission_Opened", "location", "CityChoose")
                // Here the refresh runs before auto-locate.
                CityLocator.refreshLocation(activity)
                CityLocator.autoLocate(activity)
            } else {
                // Reached only when the permission is denied and a rationale may still be shown.
                CityLocator.sendLocationEvent(-1, "")
            }
        }
    }
}
