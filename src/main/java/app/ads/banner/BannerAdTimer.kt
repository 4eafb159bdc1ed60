/*
 * Polls every second for up to ten seconds until the banner ad, or else the native ad, reports
 * ready. It then shows a banner with the delay reason and cancels the container's start timer.
 */
package app.ads.banner

import android.os.CountDownTimer
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.jalvator.ads.optAdApi.ad.OptBanner
import com.jalvator.ads.optAdApi.ad.OptNative
import ad.novamob.AdAnalytics

class BannerAdTimer(private val adContainer: BannerAdContainer) : CountDownTimer(10000L, 1000L) {

    override fun onFinish() {}

    override fun onTick(millisUntilFinished: Long) {
        val bannerAd: OptBanner = AdAnalytics.bannerAd
        bannerAd.placementId
        // A null isReady result counts as not ready; if neither ad is ready, this tick does
        // nothing.
        if (bannerAd.isReady() == null) {
            val nativeAd: OptNative = AdAnalytics.nativeAd
            nativeAd.placementId
            if (nativeAd.isReady() == null) {
                return
            }
        }
        adContainer.showBanner(showFrom = BannerRefreshReason.BANNER_DELAY)
        adContainer.startTimer?.cancel()
    }
}
