/*
 * Handles the result of a Pangle rewarded load for PagRewardedAdapter. On success it reads an
 * optional price and, when the price is high enough, reports revenue and attaches bid info. It
 * then stores the ad and reports status and loaded. Errors go to reportError.
 */
package ads.pangle

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.jalvator.ads.ad.data.OptAdInfoInner
import bid.BidInfo

class PagRewardedLoadListener(
    placementId: String,
    val adapter: PagRewardedAdapter,
    val adInfo: OptAdInfoInner?
) : PAGRewardedAdLoadListener {
    override fun onAdLoaded(ad: PAGRewardedAd) {
        val rawAd = ad
        
        if (rawAd.mediaExtraInfo != null) {
            var price = 0.0
            try { val p = rawAd.mediaExtraInfo["price"] as Double?; if (p != null) price = p } catch (e: Exception) {}
            // Prices under 1E-10, including the 0.0 left by a missing or non-Double entry, skip
            // revenue and bid info.
            if (!(price < 1E-10)) {
                adapter.reportRevenue(price)
                if (adInfo != null) {
                    // The bid callback is a PagAdEventBridge around the loaded ad, and its bid win
                    // and loss methods cast their owner to PAGRewardedAd.
                    adInfo.setBidInfo(BidInfo(price, "USD", "", PagAdEventBridge(rawAd)))
                }
            }
        }
        
        adapter.rewardedAd = rawAd
        adapter.reportStatus(6)
        adapter.reportLoaded()
    }
    override fun onError(code: Int, message: String) {
        adapter.reportError(code, message)
    }
}
