package adstate

import ads.adapter3.BaseAd
import com.jalvator.ads.ad.data.OptAdInfoInner

/**
 * Events of one ad load in a bidding round (see peldero.AdEventHandler and
 * ads.bidding.BidLoadCallback).
 */
interface AdStateListener {
    fun onAdPrepared(ad: BaseAd?, adInfo: OptAdInfoInner?)

    fun onAdLoaded(networkName: String?)

    fun onAdStarted()

    fun onAdError(code: Int, message: String?)

    fun onAdMuted(secondary: Boolean)

    fun onAdPaid(revenue: Double)

    fun onAdRequested(code: Int, sourceId: String)

    fun onAdImpression(data: OptAdInfoInner?)

    fun onAdBid(winnerNetwork: String?, loserNetwork: Int, winnerPrice: Double)

    fun onAdClicked(ad: BaseAd?)

    fun onAdBidSuccess(commonNetwork: Double, winnerNetwork: String?, loserNetwork: String?)

    fun onAdShown(ad: BaseAd?, adInfo: OptAdInfoInner?)

    fun onAdFilled(ad: BaseAd?, adInfo: OptAdInfoInner?)

    fun onAdFailed(ad: BaseAd?, adInfo: OptAdInfoInner?, errorCode: Int, errorMsg: String?)

    fun onAdExpired(winnerNetwork: String?, loserNetwork: String?)

    fun onAdVisibility(visible: Boolean)

    fun removeCallback(key: String?)

    fun removeCallbackById(adId: String?)
}
