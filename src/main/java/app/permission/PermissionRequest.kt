package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permission.PermissionCallback

/**
 * Asks for the added runtime permissions and reports the outcome to a [PermissionCallback]:
 * onGranted with the granted ones (and whether all were), onDenied with the refused ones (and
 * whether any of them will no longer be asked by the system). Without an activity nothing runs.
 */
class PermissionRequest(private val activity: Activity?) {
    private val permissions = ArrayList<String>()

    fun addPermission(permission: String): PermissionRequest {
        if (permission !in permissions) permissions.add(permission)
        return this
    }

    fun permission(permission: String): PermissionRequest = addPermission(permission)

    fun request(callback: PermissionCallback) {
        val activity = activity ?: return
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // Everything already granted is reported at once, without showing the system dialog.
        if (missing.isEmpty() || activity !is FragmentActivity) {
            deliver(activity, callback, permissions, missing)
            return
        }
        val fragment = RequestFragment()
        fragment.request = this
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    private fun deliver(activity: Activity, callback: PermissionCallback, all: List<String>, denied: List<String>) {
        val granted = ArrayList(all.filter { it !in denied })
        if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
        if (denied.isNotEmpty()) {
            val never = denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            callback.onDenied(ArrayList(denied), never)
        }
    }

    /** Headless fragment that holds the system permission request for its activity. */
    class RequestFragment : Fragment() {
        var request: PermissionRequest? = null
        var callback: PermissionCallback? = null

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val request = request
            val callback = callback
            val activity = activity
            if (request != null && callback != null && activity != null) {
                request.deliver(activity, callback, request.permissions, result.filterValues { !it }.keys.toList())
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val request = request
            // A fragment restored after process death has lost its request and only removes itself.
            if (request == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                launcher.launch(request.permissions.toTypedArray())
            }
        }
    }

    companion object {
        private const val TAG = "PermissionRequest"
    }
}
