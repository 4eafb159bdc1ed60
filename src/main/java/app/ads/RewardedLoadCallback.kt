/*
 * Receives AdMob rewarded-ad load results for a RewardedAdController. A failure is counted with
 * the fill-rate tracker when a floor is set and is then reported. A success stores the ad,
 * captures its eCPM and picks the value to report before handing the ad to the controller's
 * requestGate.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.jalvator.ads.optUtils.AdmobEcpmUtil
import app.util.CountryNewsFilter
import ads.fillrate.FillRateTracker

class RewardedLoadCallback(val adId: String, val controller: RewardedAdController) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val c = controller
        if (c.ecpmValue > 0) FillRateTracker.getInstance().recordRequestFailed(adId, c.ecpmValue)
        c.reportError(loadAdError.code, loadAdError.message)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        val c = controller
        c.rewardedAd = ad
        c.adUnitTag = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        c.adInfo.captureEcpm(adId, c.adUnitTag, ad.responseInfo)
        // The reflected eCPM wins; AdmobEcpmUtil's value is used only when adInfo.ecpm is null.
        val realTimeEcpmValue = c.adInfo.ecpm as Double? ?: AdmobEcpmUtil.getInstance().getEcpm(adId)

        val ecpmToReport: Double
        // With a floor set, the larger of the floor and the real-time value is reported; for
        // example, a floor of 1.5 and a real-time value of 2.0 reports 2.0.
        if (c.ecpmValue > 0) {
            FillRateTracker.getInstance().recordRequestSuccess(adId, c.ecpmValue)
            c.floorPrice = CountryNewsFilter.roundToNiceValue(c.ecpmValue)
            if (c.ecpmValue > realTimeEcpmValue) {
                ecpmToReport = c.ecpmValue
                c.reportRevenue(ecpmToReport)
            } else {
                ecpmToReport = realTimeEcpmValue
                c.reportRevenue(ecpmToReport)
            }
        } else if (realTimeEcpmValue > 0) {
            ecpmToReport = realTimeEcpmValue
            c.reportRevenue(ecpmToReport)
        } else {
            // Neither value is positive, so 0.0 is reported and reportRevenue is skipped.
            ecpmToReport = 0.0
        }

        // requestGate.show receives ecpmToReport even when it is 0.0.
        c.requestGate.show(adId, c.resolvedAdId, ad, c.adUnitTag, c.extraInfo, ecpmToReport, c)
    }
}
