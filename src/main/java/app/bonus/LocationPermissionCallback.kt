/*
 * Reacts to the return from a location screen by checking the coarse location grant directly,
 * without reading the result. Kind 0 serves a BonusEarnFragment and credits the ENABLE_LOCATION
 * task when the permission is granted. Any other kind serves a LocationActivity: it logs and
 * auto-locates when granted, and refreshes the location either way.
 */
package app.bonus

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.location.CityLocator
import app.util5.Analytics
import app.util5.AppScopes
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.home.bonus.incrementCountAndToast
import com.telrenia.android.localnews.ui.settings.LocationActivity
import kotlinx.coroutines.launch

class LocationPermissionCallback(val target: Any, val kind: Int) : ActivityResultCallback<ActivityResult> {


    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                target as BonusEarnFragment
                // A fragment without a context skips the check, so no credit is given.
                target.context?.let {
                    val hasPermission = ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    if (hasPermission) {
                        // The suspend call is launched on AppScopes.defaultScope, because
                        // onActivityResult itself cannot suspend.
                        AppScopes.defaultScope.launch {
                            incrementCountAndToast(TaskId.ENABLE_LOCATION)
                        }
                    }
                }
            }
            else -> {
                val hasPermission = ContextCompat.checkSelfPermission(
                    target as LocationActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                if (hasPermission) {
                    Analytics.instance.logEventWithPair(
                        "Location_Permission_Opened", "location", "CityChoose"
                    )
                    CityLocator.autoLocate(target)
                }
                // This refresh runs whether or not the permission was granted.
                CityLocator.refreshLocation(target)
            }
        }
    }
}
