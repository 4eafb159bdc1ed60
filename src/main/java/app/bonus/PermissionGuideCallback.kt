/*
 * Handles two unrelated results, chosen by kind. Kind 0 takes the Boolean from a location
 * permission request made for a BonusEarnFragment. A grant credits ENABLE_LOCATION, and a denial
 * that can no longer be re-asked opens the location permission guide. Any other kind takes an
 * optional City picked for a SafetyMapActivity and reloads the map data only when the city
 * changed.
 */
package app.bonus

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util5.AppScopes
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.home.bonus.incrementCountAndToast
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import kotlinx.coroutines.launch

class PermissionGuideCallback(val target: Any, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // The cast needs a non-null Boolean; a null result would throw here.
                val granted = result as Boolean
                target as BonusEarnFragment
                target.context?.let {
                    // Both a context and an activity are needed; if either is missing, the result
                    // is ignored.
                    target.activity?.let { activity ->
                        if (granted) {
                            AppScopes.defaultScope.launch {
                                incrementCountAndToast(TaskId.ENABLE_LOCATION)
                            }
                        } else {
                            val hasPermission = ContextCompat.checkSelfPermission(
                                activity, Manifest.permission.ACCESS_COARSE_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED
                            val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                                activity, Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                            // Not granted with no rationale to show means the system will not show
                            // the request dialog again. Only in that case is the user sent to the
                            // guide screen, marked as coming from Task.
                            if (!hasPermission && !showRationale) {
                                //永久拒绝
                                target.bonusLauncher!!.launch(Intent(it, LocationPermissionGuideActivity::class.java).apply {
                                    putExtra("from", "Task")
                                }, null)

                            }
                        }
                    }
                }
            }
            else -> {
                (result as City?)?.let {
                    target as SafetyMapActivity
                    target.run {
                        // Picking the same city as the current one does nothing. Otherwise the
                        // city is assigned before the label and loadData, so the reload sees the
                        // new city.
                        if (!city.isSameCity(it)) {
                            city = it
                            binding.layoutTop.tvCity.text = it.displayCityName
                            loadData()
                        }
                    }
                }
            }
        }
    }

}
