/*
 * Handles the result of a Pangle native load for PagNativeAdapter. On success it reads an optional
 * price and, when the price is high enough, reports revenue and attaches bid info wrapping the raw
 * ad. It then stores the ad and reports status and loaded. Errors go to reportError unchanged.
 */
package ads.pangle

import bid.BidInfo
import app.news.detail.AdCallbackAdapter
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.jalvator.ads.ad.data.OptAdInfoInner

class PagNativeLoadListener(
    placementId: String,
    val adapter: PagNativeAdapter,
    val adInfo: OptAdInfoInner?
) : PAGNativeAdLoadListener {
    override fun onAdLoaded(ad: PAGNativeAd) {
        val rawAd = ad
        
        if (rawAd.mediaExtraInfo != null) {
            var price = 0.0
            // A missing price entry or a value that is not a Double leaves price at 0.0, because
            // the cast failure is caught.
            try { val p = rawAd.mediaExtraInfo["price"] as Double?; if (p != null) price = p } catch (e: Exception) {}
            // Prices under 1E-10 skip revenue and bid info. A price of 2.5 reports 2.5 and records
            // BidInfo(2.5, "USD").
            if (!(price < 1E-10)) {
                adapter.reportRevenue(price)
                if (adInfo != null) {
                    adInfo.setBidInfo(BidInfo(price, "USD", "", AdCallbackAdapter(rawAd, 3)))
                }
            }
        }
        
        adapter.nativeAd = rawAd
        adapter.reportStatus(6)
        adapter.reportLoaded()
    }
    override fun onError(code: Int, message: String) {
        adapter.reportError(code, message)
    }
}
