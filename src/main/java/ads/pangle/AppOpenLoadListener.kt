/*
 * Receives the result of an app-open load for AppOpenAdHolder. An error goes to reportError. A
 * loaded ad is stored on the holder, then reported as status 6 and as shown. Before that, a price
 * of at least 1e-10 read from mediaExtraInfo is reported as revenue and attached to adInfo as USD
 * bid info.
 */
package ads.pangle

import bid.BidInfo
import ads.interstitial.InterstitialBidCallback
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import com.jalvator.ads.ad.data.OptAdInfoInner

class AppOpenLoadListener(
    s: String?,
    val owner: AppOpenAdHolder,
    val adInfo: OptAdInfoInner?,
) : PAGAppOpenAdLoadListener {

    override fun onError(code: Int, message: String) {
        owner.reportError(code, message)
    }

    override fun onAdLoaded(appOpenAd: PAGAppOpenAd) {
        val holder: AppOpenAdHolder = owner
        if (appOpenAd.mediaExtraInfo != null) {
            var extraPrice: Double? = 0.0
            try {
                extraPrice = appOpenAd.mediaExtraInfo["price"] as Double?
            } catch (e: Exception) {
                // 价格类型不符时按 0 处理
            }
            val price = extraPrice ?: 0.0
            // A missing price, a failed cast or a price of 0.0 all fall below 1e-10 and skip
            // revenue. For example, 0.5 is reported.
            if (!(price < 1.0E-10)) {
                holder.reportRevenue(price)
                adInfo?.setBidInfo(BidInfo(price, "USD", "", InterstitialBidCallback(appOpenAd)))
            }
        }
        // The ad is stored even when no price was found.
        holder.appOpenAd = appOpenAd
        holder.reportStatus(6)
        holder.reportShown()
    }


}
