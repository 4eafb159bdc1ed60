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
        this.bidPrice = AdManager.resolveBidPrice(ad, info, "f")
        this.reportBidPrice(this.bidPrice, 4)
    } else {
        this.reportBidPrice(0.0, 4)
    }
}
