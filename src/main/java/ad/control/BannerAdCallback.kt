package ad.control

import android.view.View
import android.widget.FrameLayout
import adcontrol.BannerLoadListener
import app.util5.UpEventUtils
import com.jalvator.ads.optAdApi.bean.OptAdInfo

/**
 * Turns a banner container's ad events into its BannerLoadListener calls and the banner events it
 * logs. showType is "Manual" or "usually"; kind tells a banner (0) from a native ad in the slot.
 * The container's slot listener (BannerAdListener2) hears the show and its result, and times the
 * slot's next refresh from them.
 */
class BannerAdCallback(
    private val callback: BannerLoadListener,
    private val positionId: String,
    private val showType: String,
    private val parent: FrameLayout,
    private val kind: Int,
    private val slot: AdListener2? = null,
) {
    fun onReadyToShow() {
        callback.onReady(positionId)
    }

    fun onDelayReady() {
        callback.onReady(positionId)
    }

    fun onShowSuccess(info: OptAdInfo?) {
        parent.visibility = View.VISIBLE
        // The container's panel around the slot, which a failed show hid (BannerAdContainer.hideAd).
        (parent.parent as? View)?.visibility = View.VISIBLE
        callback.onShown(info?.mainInfo ?: positionId)
        slot?.onAdLoaded(info)
        UpEventUtils.logEventWithParams(
            "Sum_Banner_Show", "Location", positionId, "type", showType,
            "Style", if (kind == 0) "Banner" else "Native"
        )
    }

    /** false when the ad could not show: the container retries later. */
    fun setShowing(showing: Boolean) {
        if (!showing) callback.onFailed(true)
        slot?.setShowing(showing)
    }

    fun onClicked(ecpm: Double, platformId: Int) {
        UpEventUtils.logEventWithParams(
            "Sum_Banner_Click", "Location", positionId,
            "Platform", AdController.getPlatformName(platformId), "Ecpm", ecpm.toString()
        )
    }
}
