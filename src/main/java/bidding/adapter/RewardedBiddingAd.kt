/*
 * Bids for a rewarded placement through a loader held in AdLoaderCache, using the placement id
 * read from local extras. A ready loader gets a RewardedBiddingCallback that later updates ready;
 * anything else reports failure straight away. getBannerView always returns null.
 */
package bidding.adapter

import ads.loader.AdLoader2
import android.content.Context
import android.view.View
import app.ad.control.AdLoaderCache
import bidding.network.BiddingNetwork
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult

class RewardedBiddingAd(val requestId: String) : BiddingNetwork {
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
        val adLoader = AdLoaderCache.getInstance().loaders[placementId] as AdLoader2?
        if (adLoader != null && adLoader.isReady) {
            adLoader.requestBidding(RewardedBiddingCallback(this, listener))
            return
        }
        // Cleared before reporting, so isAdReady is false for any check that follows this failure,
        // even on an adapter whose earlier bid succeeded.
        ready = false
        listener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
    }
}
