/*
 * Handles the result of a Pangle interstitial load for PagInterstitialAdapter. On success it reads
 * an optional price and, when the price is high enough, reports revenue and attaches bid info. It
 * then stores the ad and reports status and loaded. On failure it passes the code and message to
 * reportError.
 */
package ads.pangle

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.jalvator.ads.ad.data.OptAdInfoInner
import bid.BidInfo
import ads.interstitial.InterstitialBidCallback

class PagInterstitialLoadListener(
    placementId: String,
    val adapter: PagInterstitialAdapter,
    val adInfo: OptAdInfoInner?
) : PAGInterstitialAdLoadListener {
    override fun onAdLoaded(ad: PAGInterstitialAd) {
        val rawAd = ad
        
        if (rawAd.mediaExtraInfo != null) {
            var price = 0.0
            // price stays 0.0 when the map has no price entry or the value is not a Double,
            // because the failing cast is caught.
            try { val p = rawAd.mediaExtraInfo["price"] as Double?; if (p != null) price = p } catch (e: Exception) {}
            // Prices below 1E-10, including the 0.0 default, skip revenue and bid info. A price of
            // 0.8 reports 0.8 and records BidInfo(0.8, "USD").
            if (!(price < 1E-10)) {
                adapter.reportRevenue(price)
                if (adInfo != null) {
                    adInfo.setBidInfo(BidInfo(price, "USD", "", InterstitialBidCallback(rawAd)))
                }
            }
        }
        
        // The ad is stored before reportStatus and reportLoaded, so code reacting to those calls
        // already sees it set.
        adapter.interstitialAd = rawAd
        adapter.reportStatus(6)
        adapter.reportLoaded()
    }
    override fun onError(code: Int, message: String) {
        adapter.reportError(code, message)
    }
}
