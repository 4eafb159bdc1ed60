/*
 * Runs the same bidding flow as the banner adapter, but for interstitials. The placement id from
 * local extras selects a loader in AdCache2, and a ready loader receives an
 * InterstitialBiddingCallback that later sets ready. There is no view, so getBannerView always
 * returns null.
 */
package bidding.adapter

import ads.loader.AdLoader2
import android.content.Context
import android.view.View
import app.ads6.AdCache2
import bidding.network.BiddingNetwork
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult

class InterstitialBiddingAd(val requestId: String) : BiddingNetwork {
    var ready: Boolean = false
    var placementId: String = ""
    private val networkInfoMap: HashMap<String, String?> = hashMapOf(
        Pair("custom", "admob")
    )

    override fun getNetworkPlacementId(): String {
        return placementId
    }

    override fun isAdReady(): Boolean {
        return ready
    }

    override fun getBannerView(): View? {
        return null
    }

    override fun getNetworkInfoMap(): HashMap<String, String?> {
        return networkInfoMap
    }

    override fun startBiddingRequest(context: Context?, serverExtra: Map<String?, Any?>, localExtra: Map<String?, Any?>?, listener: ATBiddingListener?) {
        placementId = localExtra?.get("a7Gd1nM4qX") as String? ?: ""
        // The map entry must be an AdLoader2 or null, or this cast throws; a missing or not-ready
        // loader skips bidding and fails immediately.
        val adLoader = AdCache2.getInstance().loaders[placementId] as AdLoader2?
        if (adLoader != null && adLoader.isReady) {
            adLoader.requestBidding(InterstitialBiddingCallback(this, listener))
            return
        }
        ready = false
        listener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
    }
}
