/*
 * Handles activity results for four screens, where type picks both the branch and the type that
 * obj is cast to: 0 for a photo dialog, 1 for a city search fragment, 2 for a bonus earn fragment
 * and any other value for a notification settings activity. Each branch turns the result into
 * follow-up work, such as publishing a fragment result, routing location permission, refreshing
 * bonus tasks or syncing an overlay switch.
 */
package app.ui.callbacks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.dialog.PhotoSelectDialog
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.home.bonus.incrementCountAndToast
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import com.tencent.mmkv.MMKV
import app.chat.UserCenter as UserManager
import kotlinx.coroutines.launch
import app.location.CityLocator as GeoLocationManager
import app.util5.AppScopes as AppScope
import app.util5.UpEventUtils as EventLogger

class ResultHandler(val obj: Any, val type: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                val uri = result as Uri?
                val dialog = obj as PhotoSelectDialog
                // The dialog closes even on a null URI, and a null URI only skips publishing the
                // selection.
                dialog.dismissAllowingStateLoss()
                if (uri != null) {
                    // Listeners registered on the parent fragment manager under this key receive
                    // the select_gallery action and the chosen URI.
                    dialog.parentFragmentManager.setFragmentResult(
                        "photo_select_dialog",
                        Bundle().apply {
                            putString("action", "select_gallery")
                            putParcelable("photo_uri", uri)
                        }
                    )
                }
            }
            1 -> {
                val fragment = obj as CitySearchFragment
                val activity = fragment.requireActivity()
                // Counts as permanently denied when permission is missing and no rationale should
                // be shown, and the user is then sent to the location guide screen instead of
                // being asked again.
                val isDenied = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.ACCESS_COARSE_LOCATION
                )
                if (isDenied) {
                    val intent = Intent(
                        NewsApplication.appContext,
                        LocationPermissionGuideActivity::class.java
                    ).apply {
                        putExtra("from", "CityChoose")
                    }
                    fragment.locationSettingsLauncher?.launch(intent)
                } else {
                    val granted = ContextCompat.checkSelfPermission(
                        NewsApplication.appContext, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                    if (!granted) {
                        // Otherwise, missing permission reports a location event with -1 and an
                        // empty string.
                        GeoLocationManager.sendLocationEvent(-1, "")
                    } else {
                        EventLogger.logEvent(
                            "Location_Permission_Opened",
                            "location",
                            "CityChoose"
                        )
                        // Uses the fragment's activity only if it is still attached.
                        fragment.activity?.let {
                            GeoLocationManager.refreshLocation(it)
                            GeoLocationManager.requestLocation(it, null)
                        }
                    }
                }
            }
            2 -> {
                // Only a logged-in user is checked, and the stored third-party auth JSON must
                // parse to a non-null model, so any exception or null result skips the rest.
                if (UserManager.getCurrentUser() != null) {
                    try {
                        var authData = ""
                        // A missing key leaves the empty string to be parsed.
                        try {
                            val stored = MMKV.defaultMMKV().decodeString("third_auth_key")
                            if (stored != null) {
                                authData = stored
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                        app.json.JsonUtil.get().fromJson(authData, ThirdAuthModel::class.java)
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }?.let {
                        val currentUserId = UserManager.getCurrentUser()?.id?.toString()
                        currentUserId?.let { userId ->
                            (obj as BonusEarnFragment).apply {
                                // A changed user id reloads the task list, while the same id
                                // counts the login task and shows a toast on the default scope,
                                // and either way the new id is saved for the next result.
                                if (userId != this.userId) {
                                    viewModel.loadTaskList()
                                } else {
                                    AppScope.defaultScope.launch { incrementCountAndToast(TaskId.LOGIN) }
                                }
                                this.userId = userId
                            }
                        }
                    }
                }
            }
            else -> {
                NewsNotificationSettingsActivity.apply {
                    // Permissions are marked accepted only when overlay drawing is allowed, but
                    // the switch is synced in every case.
                    if (Settings.canDrawOverlays(NewsApplication.appContext)) {
                        markPermissionsAccepted()
                    }
                }
                (obj as NewsNotificationSettingsActivity).syncExtFloatSwitch()
            }
        }
    }
}
