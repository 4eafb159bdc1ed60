/*
 * Forwards AdMob AdListener callbacks for a native ad to its NativeAdController and records failed
 * fills and impression counts. The clicked flag lets onAdOpened report a click only when
 * onAdClicked has not already reported one. Close, impression and open all reset the flag.
 */
package app.ads

import ads.fillrate.FillRateTracker
import app.core.AdEventTracker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdEventListener(
    private val adUnitId: String,
    private val owner: NativeAdController,
) : AdListener() {

    private var clicked = false

    override fun onAdClicked() {
        super.onAdClicked()
        clicked = true
        this.owner.reportClick()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        clicked = false
        this.owner.reportClose()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // A zero or negative owner eCPM skips fill-rate tracking, but the error is still reported.
        if (this.owner.ecpm > 0) {
            FillRateTracker.getInstance().recordRequestFailed(this.adUnitId, this.owner.ecpm)
        }
        this.owner.reportError(loadAdError.code, loadAdError.message)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        clicked = false
        val coordinator = this.owner.coordinator
        // The flag is cleared on the first impression, so reportCountPair fires once for each time
        // it was set.
        if (coordinator.blocked) {
            coordinator.blocked = false
            AdEventTracker.reportCountPair(coordinator.adTypeId, 4)
        }
        this.owner.reportShowResult(4, AdUtils.getSourceCode(this.owner.cachedAdId))
    }

    override fun onAdOpened() {
        super.onAdOpened()
        if (!clicked) {
            this.owner.reportClick()
        }
        clicked = false
    }
}
