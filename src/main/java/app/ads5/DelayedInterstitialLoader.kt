package app.ads5

import ads.helper.AdManager
import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay

// Waits briefly, then reports the interstitial's bid price (0.0 when there is no ad).
suspend fun AdSourceHost.loadAfterDelay(info: ATAdInfo) {
    // There is a 30 ms pause before interstitialAd is read. A bid price is reported under type 4
    // in both branches.
    delay(30L)
    val ad = this.interstitialAd
    if (ad != null) {
        this.bidPrice = AdManager.findEcpm(ad, info, "f")
        this.reportPrice(this.bidPrice, 4)
    } else {
        this.reportPrice(0.0, 4)
    }
}

// Waits briefly, then reports the ad source attempt; isReal is true only when
// isHeaderBiddingAdsource() returns 1. Nothing is reported while listener is null.
suspend fun AdSourceHost.reportAttemptAfterDelay(info: ATAdInfo) {
    delay(100L)
    val isReal = info.isHeaderBiddingAdsource() == 1
    this.listener?.onBidResponse(info.networkFirmId, info.adsourceId, this.placementKey, isReal)
}
