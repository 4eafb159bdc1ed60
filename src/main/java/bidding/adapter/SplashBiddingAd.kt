/*
 * Joins a splash placement to AnyThink client-to-server bidding through a loader from
 * ads.cache.AdCache2, keyed by the placement id read from local extras. A ready loader receives a
 * SplashBiddingCallback, which sets ready when the outcome arrives. A missing or not-ready loader
 * makes the adapter clear ready and report failure at once.
 */
package bidding.adapter

import ads.loader.AdLoader2
import android.content.Context
import android.view.View
import ads.cache.AdCache2
import bidding.network.BiddingNetwork
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult

class SplashBiddingAd(val requestId: String) : BiddingNetwork {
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
        // This AdCache2 comes from ads.cache, not the app.ads6 one that the interstitial adapter
        // uses.
        val adLoader = AdCache2.getInstance().loaders[placementId] as AdLoader2?
        if (adLoader != null && adLoader.isReady) {
            adLoader.requestBidding(SplashBiddingCallback(this, listener))
            return
        }
        ready = false
        listener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
    }
}
