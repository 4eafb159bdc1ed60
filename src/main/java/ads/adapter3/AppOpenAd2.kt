/*
 * Wraps one ad whose network is picked by platform id. Load builds an AdAdapter and starts it
 * through showAd. The show overload that takes an Activity arms a 5-second timer and then asks the
 * adapter to canHandleBack. The shown flag set by that overload is what isInvalid reports, so the
 * ad counts as invalid once a display is tried. showListener is shared by show and handleError and
 * is nulled after one failure report.
 */
package ads.adapter3

import android.app.Activity
import app.ads.RewardedAdController
import app.ads.facebook.FacebookRewardedVideoAdapter
import app.ads5.RewardVideoAdapter
import app.ads6.ShowListenerWrapper
import ads.adapter.RewardVideoAd
import ads.adapter2.RewardAd
import ads.helper.AdValidator
import ads.helper.UnderlineBlock
import ads.mediation.AdAdapter
import ads.pangle.PagRewardedAdapter
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.bean.OptAdError
import java.util.HashMap
import java.util.Timer

/**
 * AO（canHandleBack）
 */
class AppOpenAd2(optAdInfoInner: OptAdInfoInner?, d: Double, element2: AdStateListener?) : BaseAd(optAdInfoInner, d, element2) {

    /**
     * Null before load and after the no-argument show; the Activity overload treats null as not
     * ready and fails with code -1.
     */
    var adapter: AdAdapter? = null
    var shown: Boolean = false

    @Volatile var showListener: ShowListenerWrapper? = null

    /**
     * Picks the adapter from the platform id: for example, id 26 gives RewardVideoAdapter and id
     * 99 falls to UnderlineBlock. Without an AdValidator instance, every id gets UnderlineBlock.
     * The map goes to showAd unchanged.
     */
    override fun load(map: HashMap<String, Any>?) {
        val ai = adInfo
        val pid = ai.platformId
        val elem = com.android.billingclient.api.j(this, 4)

        adapter = if (AdValidator.getInstance() != null) {
            when (pid) {
                4 -> RewardedAdController(elem)
                26 -> RewardVideoAdapter(elem)
                22 -> RewardAd(elem)
                11 -> FacebookRewardedVideoAdapter(elem)
                6 -> PagRewardedAdapter(elem)
                14 -> RewardVideoAd(elem)
                else -> UnderlineBlock(elem)
            }
        } else UnderlineBlock(elem)

        adapter?.showAd(ai.adId, map)
    }

    /**
     * Drops the listener and releases the adapter, after which the Activity overload reports not
     * ready.
     */
    override fun show() {
        showListener = null
        adapter?.destroy()
        adapter = null
    }

    override fun isInvalid(): Boolean = shown

    /**
     * onExpired runs first, then the pending listener, if any, gets the same code and message,
     * with a null message sent as an empty string.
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

    fun show(activity: Activity?, showListener: ShowListenerWrapper?): Boolean {
        if (adapter == null || !isAvailable()) {
            showListener!!.onAdShowFailed(toOptAdInfo(), OptAdError(-1, 0, "ad not ready"))
            return false
        }

        // State is set before the adapter call, so the ad is marked used even if canHandleBack
        // then fails.
        this.showListener = showListener
        shown = true
        instanceId = -1
        showed = true

        // Any earlier timer is cancelled so only one DividerBlock is pending, due 5000 ms after
        // this attempt.
        expireTimer?.cancel()
        expireTimer = null
        val timer = Timer()
        expireTimer = timer
        timer.schedule(DividerBlock(this), 5000L)

        // A null adapter here counts as false. On false the listener gets code -2 and is cleared,
        // but shown stays true.
        val canHandle = adapter?.canHandleBack(activity) == true
        if (!canHandle) {
            showListener!!.onAdShowFailed(toOptAdInfo(), OptAdError(-2, 0, "show return false"))
            this.showListener = null
        }
        return canHandle
    }
}
