package app.delayinit

import com.google.firebase.crashlytics.FirebaseCrashlytics
import deviceid.CustomId

/**
 * Receives the device ids fetched at the start of a session and tags crash reports with them.
 */
class DeviceIdCallback : CustomId.Callback {
    override fun onIdsReceived(ids: CustomId.Ids) {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("gad_id", ids.gadId ?: "")
            crashlytics.setCustomKey("app_dud_id", ids.appDudId ?: "")
        } catch (e: Exception) {
            e.toString()
        }
    }
}
