/*
 * Forwards Mintegral banner callbacks to the MintegralBannerAdapter held in owner, and also acts
 * as a PermissionCallback whose onGranted treats owner as a LocationSettingFragment. Each callback
 * casts owner to the type its role needs, so only the methods of the role matching the constructed
 * owner do their work.
 */
package ads.adapter

import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import app.util5.UpEventUtils
import app.location.CityLocator
import app.ui.callbacks2.LocationChooseCallback
import permission.PermissionCallback

class MintegralBannerListener(val owner: Any?) : BannerAdListener, PermissionCallback {

    /**
     * adType is accepted but not stored.
     */
    constructor(adapter: MintegralBannerAdapter, adType: String?) : this(adapter as Any?)

    override fun onLoadFailed(ids: MBridgeIds?, msg: String?) {
        (owner as MintegralBannerAdapter).reportError(-1, msg)
    }

    override fun onLoadSuccessed(ids: MBridgeIds?) {
        (owner as MintegralBannerAdapter).reportLoaded()
    }

    /**
     * The first impression sets isShown and reports a show result with 14 for both arguments.
     * Later impressions only call notifyImpression, so the show result is reported once per
     * adapter.
     */
    override fun onLogImpression(ids: MBridgeIds?) {
        (owner as MintegralBannerAdapter).let {
            if (it.isShown) {
                it.notifyImpression()
            } else {
                it.isShown = true
                it.reportShowResult(14, 14)
            }
        }
    }

    override fun onClick(ids: MBridgeIds?) {
        (owner as MintegralBannerAdapter).reportClick()
    }

    /**
     * Full-screen and leave-app callbacks are no-ops.
     */
    override fun showFullScreen(ids: MBridgeIds?) {
    }

    override fun closeFullScreen(ids: MBridgeIds?) {
    }

    override fun onCloseBanner(ids: MBridgeIds?) {
        (owner as MintegralBannerAdapter).reportClose()
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
    }

    override fun onDenied(permissions: ArrayList<String>, granted: Boolean) {
    }

    override fun onGranted(permissions: ArrayList<String>, granted: Boolean) {
        try {
            // When granted is true, a location-switch event is reported with false before the
            // location request. Any failure in the cast or the request is caught and printed.
            if (granted) UpEventUtils.reportLocationSwitch(false)
            val locationSettingFragment = owner as LocationSettingFragment
            locationSettingFragment.requireActivity().apply {
                CityLocator.requestLocation(this, LocationChooseCallback(locationSettingFragment))
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
