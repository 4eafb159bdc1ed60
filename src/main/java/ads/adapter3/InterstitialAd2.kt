/*
 * Wraps one interstitial ad chosen by platform id. Load builds an InterstitialAdapter around an
 * AdEventForwarder and calls its load. The four-argument show hands the adapter an Activity plus a
 * tracking map. showListener and activity are held only while a display is pending, and both
 * handleError and the show failure path clear them, so a failure is reported at most once per
 * attempt. Every attempt that passes the readiness check arms a 5-second timer and marks the ad
 * shown.
 */
package ads.adapter3

import android.app.Activity
import app.ads.facebook.FacebookInterstitialAdapter
import app.ads.InterstitialAdController
import app.ads5.AdSourceHost
import app.ad.control.ShowCallbackWrapper
import ads.adapter.AdEventForwarder
import ads.adapter.InterstitialListenerAdapter
import ads.adapter.MintegralInterstitialAdapter
import ads.helper.AdValidator
import ads.helper.FunctionAdapter
import ads.mediation.InterstitialAdapter
import ads.pangle.PagInterstitialAdapter
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdSceneType
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.jalvator.ads.optAdApi.renderview.IRenderView
import java.util.HashMap
import java.util.Timer

/**
 * 插屏（展示时附带 position_id / scene_type）
 */
class InterstitialAd2(optAdInfoInner: OptAdInfoInner?, d: Double, element2: AdStateListener?) : BaseAd(optAdInfoInner, d, element2) {

    var adapter: InterstitialAdapter? = null
    var shown: Boolean = false

    @Volatile var showListener: ShowCallbackWrapper? = null
    @Volatile var activity: Activity? = null

    /**
     * Without an AdValidator instance, or for an unlisted platform id, the adapter is
     * FunctionAdapter. isPrecache is read but plays no part in the choice.
     */
    override fun load(map: HashMap<String, Any>?) {
        val ai = adInfo
        val pid = ai.platformId
        @Suppress("UNUSED_VARIABLE")
        val precache = ai.isPrecache
        val elem = AdEventForwarder(this)

        adapter = if (AdValidator.getInstance() != null) {
            when (pid) {
                4 -> InterstitialAdController(elem)
                26 -> AdSourceHost(elem)
                22 -> ads.adapter2.InterstitialAd2(elem)
                11 -> FacebookInterstitialAdapter(elem)
                6 -> PagInterstitialAdapter(elem)
                14 -> MintegralInterstitialAdapter(elem)
                else -> FunctionAdapter(elem)
            }
        } else FunctionAdapter(elem)

        // load receives the ad id and the caller's map unchanged.
        adapter?.load(ai.adId, map)
    }

    override fun show() {
        adapter?.destroy()
        adapter = null
    }

    override fun isInvalid(): Boolean = shown

    /**
     * onExpired runs before the listener is told. activity is cleared even when no listener is
     * pending, so no Activity reference outlives an error.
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
        activity = null
    }

    fun show(
        activity: Activity?,
        str: String?,
        optAdSceneType: OptAdSceneType?,
        optAdShowListener: OptAdShowListener?
    ): IRenderView? {
        // The not-ready path runs before any state changes. The cast below throws if
        // optAdShowListener is not a ShowCallbackWrapper.
        if (adapter == null || !isAvailable()) {
            (optAdShowListener as ShowCallbackWrapper?)?.onAdShowFailed(toOptAdInfo(), OptAdError(-1, 0, "ad not ready"))
            return null
        }

        // This cast allows null, like the one above.
        showListener = optAdShowListener as ShowCallbackWrapper?
        this.activity = activity
        // These fields are set before the adapter is asked to show, so the ad counts as used even
        // if that call then fails.
        shown = true
        instanceId = -1
        showed = true

        // The earlier timer is cancelled first, so repeated attempts leave a single DividerBlock
        // scheduled 5000 ms after the latest one.
        expireTimer?.cancel()
        expireTimer = null
        val timer = Timer()
        expireTimer = timer
        timer.schedule(DividerBlock(this), 5000L)

        // buildTrackParams gives the base map. position_id and scene_type are added only when
        // non-null, and scene_type holds the enum constant's name rather than its ordinal.
        val map = buildTrackParams()
        if (str != null) map["position_id"] = str
        if (optAdSceneType != null) map["scene_type"] = optAdSceneType.name

        // A false or null result gives the listener code -2 and clears both held references, while
        // shown stays true. On success, InterstitialListenerAdapter receives this object twice.
        return if (adapter?.show(activity, map) != true) {
            showListener?.onAdShowFailed(
                toOptAdInfo(),
                OptAdError(-2, 0, "show return false")
            )
            showListener = null
            this.activity = null
            null
        } else {
            InterstitialListenerAdapter(this, this)
        }
    }
}
