/*
 * Receives the result of a banner load for PagBannerAdapter. An error goes to reportError. A
 * loaded banner is stored on the adapter, then reported as status 6 and as shown. A price of at
 * least 1e-10 taken from mediaExtraInfo is first reported as revenue and attached to adInfo as USD
 * bid info.
 */
package ads.pangle

import bid.BidInfo
import ads.interstitial.InterstitialBidCallback
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.jalvator.ads.ad.data.OptAdInfoInner

class BannerLoadListener(s: String?, val owner: PagBannerAdapter, val adInfo: OptAdInfoInner?) :
    PAGBannerAdLoadListener {

    override fun onError(code: Int, message: String) {
        owner.reportError(code, message)
    }

    override fun onAdLoaded(bannerAd: PAGBannerAd) {
        val adapter: PagBannerAdapter = owner
        if (bannerAd.mediaExtraInfo != null) {
            var extraPrice: Double? = 0.0
            try {
                extraPrice = bannerAd.mediaExtraInfo["price"] as Double?
            } catch (e: Exception) {
                // 价格类型不符时按 0 处理
            }
            val price = extraPrice ?: 0.0

            // A null or non-Double price becomes 0.0 and is skipped. For example, 1.2 passes.
            if (!(price < 1.0E-10))  {
                adapter.reportRevenue(price)
                adInfo?.setBidInfo(BidInfo(price, "USD", "", InterstitialBidCallback(bannerAd)))
            }
        }
        // The banner is stored whether or not a price was reported.
        adapter.bannerAd = bannerAd
        adapter.reportStatus(6)
        adapter.reportShown()
    }


}
