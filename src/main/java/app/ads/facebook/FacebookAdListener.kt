package app.ads.facebook

import ads.mediation.AdEventForwarder
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAdListener
import com.facebook.ads.RewardedVideoAdListener

/**
 * Audience Network (platform 11) load and show events of one ad, reported through the adapter
 * that loaded it.
 */
class FacebookAdListener(private val adapter: AdEventForwarder) :
    InterstitialAdListener, NativeAdListener, RewardedVideoAdListener {

    override fun onAdLoaded(ad: Ad?) {
        adapter.reportStatus(11)
        adapter.reportLoaded()
    }

    override fun onError(ad: Ad?, adError: AdError?) {
        adapter.reportError(adError?.errorCode ?: -1, adError?.errorMessage)
    }

    override fun onAdClicked(ad: Ad?) {
        adapter.reportClick()
    }

    override fun onLoggingImpression(ad: Ad?) {
        adapter.reportShowResult(11, 11)
    }

    override fun onInterstitialDisplayed(ad: Ad?) {
        adapter.reportShown()
    }

    override fun onInterstitialDismissed(ad: Ad?) {
        adapter.reportClose()
    }

    override fun onMediaDownloaded(ad: Ad?) {
    }

    override fun onRewardedVideoCompleted() {
    }

    override fun onRewardedVideoClosed() {
        adapter.reportClose()
    }
}
