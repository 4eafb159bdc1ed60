/*
 * Handles the outcome of the location permission request for LocationGuideActivity. A grant shows
 * the loading bar and starts resolving the city, and a denial shows the current city. A companion
 * keeps a lazily created shared instance and builds ProvisionInfo event records.
 */
package location

import android.text.TextUtils
import android.view.View
import app.action.ActivityAction
import app.action.ActivityResultAction
import adsdk.AdAppManager
import app.config.ComponentConfig
import app.metrics.InternalAppMetrics
import permission.PermissionCallback as PermissionGrantHandler
import app.provision.ProvisionInfo
import app.scope.ScopedProviders
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.util4.CrimeHelper
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.home.LocationGuideActivity

class LocationPermissionHandler : PermissionGrantHandler {

    /**
     * Both callbacks cast this to LocationGuideActivity, so they need an activity of that type
     * here.
     */
    @JvmField
    var activity: Any? = null

    constructor(activity: Any?) {
        this.activity = activity
    }

    /**
     * In this constructor `activity` ends up holding the manager provider, not an activity: Play's
     * in-app update manager for the config's context, built once on first use.
     */
    constructor(config: ComponentConfig) {
        activity = ScopedProviders.of { AppUpdateManagerFactory.create(config.context!!) }
    }

    constructor()

    @JvmField
    var eventInfo: ProvisionInfo? = null

    override fun onGranted(
        permissions: ArrayList<String>,
        perms: Boolean
    ) {
        val activity = this.activity as LocationGuideActivity?
        try {
            // Only when perms is true is the location switch reported, and then with false.
            if (perms) {
                UpEventUtils.reportLocationSwitch(false)
            }

            val binding = activity!!.binding
            binding.llBottomLoading.visibility = View.VISIBLE
            activity.locationCity(ActivityAction(activity, 23), ActivityResultAction(activity, 23))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDenied(permissions: ArrayList<String>, perms: Boolean) {
        (activity as LocationGuideActivity).showCurrentCity()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: LocationPermissionHandler? = null

        /**
         * Double-checked creation: the volatile field is read once without the lock and again
         * inside it, so concurrent callers share one instance. That instance comes from the
         * no-argument constructor, so its activity starts out null.
         */
        @JvmStatic
        fun getInstance(): LocationPermissionHandler =
            instance ?: synchronized(AdAppManager::class.java) {
                instance ?: LocationPermissionHandler().also { instance = it }
            }

        @JvmStatic
        fun buildEventInfo(
            key: String, value: String, cid: String?, isShowSite: Boolean
        ): ProvisionInfo {
            val provision = ProvisionInfo()
            provision.appId = InternalAppMetrics.getInstance().appId
            // isShowSite selects code 10027; otherwise the code is 20023.
            provision.code = if (isShowSite) {
                "10027"
            } else {
                "20023"
            }
            provision.key = key
            // A null or empty cid falls back to the device locale code.
            provision.cid = if (TextUtils.isEmpty(cid)) CrimeHelper.getDeviceLocaleCode() else cid
            provision.value = value
            return provision
        }
    }
}
