package app.ads

import ads.mediation.AdEventForwarder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Reports an AdMob full-screen ad's show events (interstitial, app open, rewarded) to its
 * adapter: the impression with the serving source's code, clicks, close and a failed show.
 */
class FullScreenCallback(private val owner: AdEventForwarder) : FullScreenContentCallback() {

    private fun sourceId(): String = when (owner) {
        is InterstitialAdController -> owner.adSourceId
        is AppOpenAdManager -> owner.adSourceId
        is RewardedAdController -> owner.adUnitTag
        else -> ""
    }

    override fun onAdImpression() {
        owner.reportShowResult(4, AdUtils.getSourceCode(sourceId()))
    }

    override fun onAdClicked() {
        owner.reportClick()
    }

    override fun onAdDismissedFullScreenContent() {
        owner.reportClose()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        owner.reportFailure(error.code, error.message)
    }
}
