/*
 * Wraps one native ad chosen by platform id. Load builds an AdAdapter and starts it with showAd.
 * show(container) asks the adapter to fill a NativeAdContainerView through loadAd. A successful
 * fill marks the ad shown, which makes isInvalid true, and hands out a BridgeListener that is also
 * kept in renderView. No timer is armed here, and showListener is only read and cleared by
 * handleError.
 */
package ads.adapter3

import ads.helper.AdValidator
import ads.helper.UnderlineBlock
import ads.mediation.AdAdapter
import ads.NativeAdContainerView
import ads.load.ShowTrackingListener
import ads.pangle.PagNativeAdapter
import ads.adapter.MintegralNativeAdapter
import app.ads.NativeAdController
import app.ads.facebook.FacebookNativeAdapter
import app.ads5.NativeAdAdapter
import app.ads.loader2.BridgeListener
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.bean.OptAdError
import java.util.HashMap

/**
 * Native（loadAd(container)）
 */
class NativeAd2(optAdInfoInner: OptAdInfoInner?, d: Double, element2: AdStateListener?) : BaseAd(optAdInfoInner, d, element2) {

    var adapter: AdAdapter? = null
    var shown: Boolean = false

    @JvmField @Volatile var showListener: ShowTrackingListener? = null

    /** The render handle the last successful show handed out; its destroy clears it. */
    @JvmField var renderView: BridgeListener? = null

    override fun load(map: HashMap<String, Any>?) {
        val ai = adInfo
        val pid = ai.platformId
        val elem = com.android.billingclient.api.b_2(this)

        // If AdValidator has no instance or the platform id is unlisted, UnderlineBlock is used, so
        // adapter is set once load runs.
        adapter = if (AdValidator.getInstance() != null) {
            // Six platform ids are mapped; any other id, or a missing AdValidator instance, gives
            // UnderlineBlock.
            when (pid) {
                4 -> NativeAdController(elem)
                11 -> FacebookNativeAdapter(elem)
                // Only this adapter has its adId overwritten, right after construction and before
                // showAd runs.
                6 -> PagNativeAdapter(elem).also { it.adId = "" }
                14 -> MintegralNativeAdapter(elem)
                26 -> NativeAdAdapter(elem)
                22 -> ads.adapter2.NativeAdController(elem)
                else -> UnderlineBlock(elem)
            }
        } else UnderlineBlock(elem)

        adapter?.showAd(ai.adId, map)
    }

    /**
     * Destroys and drops the adapter; renderView is left as it is.
     */
    override fun show() {
        adapter?.destroy()
        adapter = null
    }

    override fun isInvalid(): Boolean = shown

    /**
     * onExpired runs first, then the pending listener gets the same code, with a null message sent
     * as an empty string.
     */
    override fun handleError(code: Int, msg: String?) {
        onExpired(code, msg)
        if (showListener != null) {
            showListener?.onAdShowFailed(
                toOptAdInfo(),
                OptAdError(code, 0, msg ?: "")
            )
            showListener = null
        }
    }

    /**
     * Returns null without changing state when the adapter is missing, the ad is unavailable or
     * loadAd returns false. A null container is passed to loadAd rather than checked here.
     */
    fun show(nativeAdContainerView: NativeAdContainerView?): BridgeListener? {
        return if (adapter == null || !isAvailable()) {
            null
        } else if (adapter?.loadAd(nativeAdContainerView) != true) {
            null
        } else {
            this.shown = true
            BridgeListener(this, this).also { renderView = it }
        }
    }
}
