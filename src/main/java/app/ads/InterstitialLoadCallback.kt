package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.jalvator.ads.optUtils.AdmobEcpmUtil
import app.util.CountryNewsFilter
import ads.fillrate.FillRateTracker

/**
 * The load callback of an AdMob interstitial: keeps the loaded ad on its controller, reports the
 * revenue and hands the ad to the controller's display gate.
 */
class InterstitialLoadCallback(val controller: InterstitialAdController, val adId: String) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val c = controller
        // Fill rate is tracked only when a positive ecpm was set.
        if (c.ecpm > 0) FillRateTracker.getInstance().recordRequestFailed(adId, c.ecpm)
        c.reportError(loadAdError.code, loadAdError.message)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        val c = controller
        c.interstitialAd = ad
        c.adSourceId = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        c.ecpmTracker.captureEcpm(adId, c.adSourceId, ad.responseInfo)
        // Falls back to the utility's value when the response yielded no eCPM.
        val realTimeEcpmValue = c.ecpmTracker.ecpm as Double? ?: AdmobEcpmUtil.getInstance().getEcpm(adId)

        // The larger of floor and real-time is reported; 0.0 when neither is positive.
        val ecpmToReport: Double
        if (c.ecpm > 0) {
            FillRateTracker.getInstance().recordRequestSuccess(adId, c.ecpm)
            c.ecpmLevel = CountryNewsFilter.roundToNiceValue(c.ecpm)
            ecpmToReport = maxOf(c.ecpm, realTimeEcpmValue)
            c.reportRevenue(ecpmToReport)
        } else if (realTimeEcpmValue > 0) {
            ecpmToReport = realTimeEcpmValue
            c.reportRevenue(ecpmToReport)
        } else {
            ecpmToReport = 0.0
        }

        c.displayHelper.show(adId, c.placementId, ad, c.adSourceId, c.scene, ecpmToReport, c)
    }
}
