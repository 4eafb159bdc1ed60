package app.ads

import ads.fillrate.FillRateTracker
import app.core.AdEventTracker
import app.util.CountryNewsFilter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.jalvator.ads.optUtils.AdmobEcpmUtil

/**
 * Banner ad listener.
 * Bridges AdMob callbacks to BannerAdController, handling ECPM tracking,
 * impression deduplication, and click/close lifecycle.
 */
class BannerAdListener2(
    val adUnitId: String,
    val controller: BannerAdController
) : AdListener() {

    /**
     * Set by onAdClicked so that onAdOpened does not report the same click twice. Cleared on
     * close, impression and open.
     */
    var clicked = false

    // Called when ad is clicked by the user
    override fun onAdClicked() {
        super.onAdClicked()
        clicked = true
        controller.reportClick()
    }

    // Called when the ad closes
    override fun onAdClosed() {
        super.onAdClosed()
        clicked = false
        controller.reportClose()
    }

    // Called when ad load fails
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Failures count toward fill rate only when a floor ecpm is set.
        if (controller.ecpm > 0) {
            FillRateTracker.getInstance().recordRequestFailed(adUnitId, controller.ecpm)
        }
        controller.reportError(loadAdError.code, loadAdError.message ?: "")
    }

    // Called when ad impression is recorded
    override fun onAdImpression() {
        super.onAdImpression()
        clicked = false
        // When the controller is not ready yet, the impression is only flagged as pending, not
        // reported.
        if (controller.isReady) {
            val helper = controller.displayHelper
            // The blocked flag is cleared and counted once per block.
            if (helper.blocked) {
                helper.blocked = false
                AdEventTracker.reportCountPair(helper.adTypeId, 4)
            }
            // Only the first impression is reported as event 4 with the source code. Later ones go
            // to onImpressionRepeat.
            if (controller.impressionReported) {
                controller.notifyImpression()
            } else {
                controller.impressionReported = true
                controller.reportShowResult(4, AdUtils.getSourceCode(controller.adSourceId))
            }
        } else {
            controller.impressionPending = true
        }
    }

    // Called when ad is loaded and ready to display — handles ECPM validation and revenue tracking
    override fun onAdLoaded() {
        super.onAdLoaded()
        controller.adSourceId = controller.adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        controller.ecpmExtractor.captureEcpm(
            adUnitId,
            controller.adSourceId,
            controller.adView?.responseInfo
        )
        // The extractor's captured ecpm is preferred, with the AdmobEcpmUtil value for this unit
        // as the fallback.
        val d2 = controller.ecpmExtractor.ecpm as Double?
            ?: AdmobEcpmUtil.getInstance().getEcpm(adUnitId)
        val ecpm = controller.ecpm

        // Determine final revenue to report — prefer client-side floor if higher
        val revenue: Double = when {
            // With a floor of 2.0 and d2 of 1.5, 2.0 is reported. With no floor, d2 is used only
            // if it is positive. Otherwise revenue is 0.0 and nothing is reported.
            ecpm > 0 -> {
                FillRateTracker.getInstance().recordRequestSuccess(adUnitId, controller.ecpm)
                // cachedEcpm holds the rounded floor that paid events compare against.
                controller.cachedEcpm = CountryNewsFilter.roundToNiceValue(controller.ecpm)
                if (controller.ecpm > d2) controller.ecpm.also { controller.reportRevenue(it) }
                else d2.also { controller.reportRevenue(it) }
            }
            d2 > 0 -> d2.also { controller.reportRevenue(it) }
            else -> 0.0
        }

        val helper = controller.displayHelper
        helper.show(
            adUnitId,
            controller.adId,
            controller.adView,
            controller.adSourceId,
            controller.extraInfo,
            revenue,
            controller
        )
    }

    // Called when the ad opens an overlay; counts as a click if none was reported
    override fun onAdOpened() {
        super.onAdOpened()
        if (!clicked) {
            controller.reportClick()
        }
        clicked = false
    }
}
