/*
 * Handles app-open ad load results for AppOpenAdManager. A failure updates fill rate and reports
 * an error. A success stores the ad and its source id, picks an eCPM and passes the ad to the
 * manager's ecpmChecker. captureEcpm has to run before trackingData.ecpm is read, because that
 * read depends on it.
 */
package app.ads

import ads.fillrate.FillRateTracker
import app.util.CountryNewsFilter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.jalvator.ads.optUtils.AdmobEcpmUtil

class AppOpenLoadCallback(
    private val owner: AppOpenAdManager,
    private val adId: String,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (owner.floorEcpm > 0) {
            FillRateTracker.getInstance().recordRequestFailed(adId, owner.floorEcpm)
        }
        owner.reportError(loadAdError.code, loadAdError.message)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad
        // Becomes an empty string when the response info or its loaded adapter info is missing.
        owner.adSourceId = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        owner.trackingData.captureEcpm(adId, owner.adSourceId, ad.responseInfo)

        // A null trackingData.ecpm falls back to the eCPM that AdmobEcpmUtil holds for this adId.
        val admobEcpm = owner.trackingData.ecpm as Double? ?: AdmobEcpmUtil.getInstance().getEcpm(adId)
        // With a floor, the higher of floor and AdMob eCPM is used, e.g. floor 2.0 and AdMob 1.5
        // gives 2.0. Without a floor, a positive AdMob value is used. Otherwise 0.0 is used and
        // reportRevenue is not called.
        val displayEcpm = when {
            owner.floorEcpm > 0 -> {
                FillRateTracker.getInstance().recordRequestSuccess(adId, owner.floorEcpm)
                // lastEcpm stores the rounded floor even when the AdMob eCPM is the higher value
                // that gets reported.
                owner.lastEcpm = CountryNewsFilter.roundToNiceValue(owner.floorEcpm)
                if (owner.floorEcpm > admobEcpm) {
                    owner.reportRevenue(owner.floorEcpm)
                    owner.floorEcpm
                } else {
                    owner.reportRevenue(admobEcpm)
                    admobEcpm
                }
            }
            admobEcpm > 0 -> {
                owner.reportRevenue(admobEcpm)
                admobEcpm
            }
            else -> 0.0
        }

        // Passes owner as the event forwarder along with displayEcpm, which is 0.0 when neither
        // the floor nor the AdMob value is positive.
        owner.ecpmChecker.show(adId, owner.adId, ad, owner.adSourceId, owner.extraId, displayEcpm, owner)
    }
}
