/*
 * Bridges the TradPlus interstitial listener, AdListener2 and IRenderView onto two untyped slots,
 * handler and owner, and each method casts them as it needs. The TradPlus callbacks treat owner as
 * the adapter2 InterstitialAd2 and handler as its ad id String. The show callbacks treat owner as
 * a String passed to AdAnalytics and handler as an AdController.TrackingAdListener, while destroy
 * and forceClose treat both as adapter3 InterstitialAd2. The secondary constructors fill the slots
 * differently: the bid handler goes to owner, the plain video handler goes to handler, and the
 * InterstitialAd2 pair is stored swapped.
 */
package ads.adapter

import ad.control.AdController
import ad.control.AdListener2
import ad.novamob.AdAnalytics
import ads.adapter3.InterstitialAd2
import ads.helper.AdManager
import ads.adapter2.TradPlusInitializer
import ads.adapter2.InterstitialAd2 as TradPlusInterstitialAd
import ads.adapter2.AdHelper
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.renderview.IRenderView
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener

class InterstitialListenerAdapter(@JvmField val handler: Any?, @JvmField val owner: Any?)
    : InterstitialAdListener, AdListener2, IRenderView
{
    constructor(bidHandler: MBBidRewardVideoHandler) : this(null, bidHandler)

    // The arguments are swapped: the second parameter becomes handler and the first becomes owner.
    constructor(owner: InterstitialAd2, handler: InterstitialAd2) : this(handler as Any?, owner as Any?)

    constructor(videoHandler: MBRewardVideoHandler) : this(videoHandler, null)

    // Clears owner's show listener and activity first, then calls show() on handler.
    override fun destroy() {
        (owner as InterstitialAd2).showListener= null
        (owner as InterstitialAd2).activity= null
        (handler as InterstitialAd2).show()
    }

    override fun onAdReward(info: OptAdInfo, rewardType: Int) {
    }

    // Returns the adapter's show result, called with an empty map, only when owner has both an
    // activity and an adapter; otherwise returns false.
    override fun forceClose(): Boolean {
        val e= owner as InterstitialAd2
        val activity= e.activity
        if (activity!= null)
        {
            e.adapter?.let { return it.show(activity, HashMap()) }
        }

        return false
    }

    override fun onAdClicked(info: TPAdInfo?) {
        (owner as TradPlusInterstitialAd).reportClick()
    }

    override fun onAdClosed(info: TPAdInfo?) {
        (owner as TradPlusInterstitialAd).reportClose()
    }

    override fun onAdLoaded(info: TPAdInfo?) {
        val f= AdManager.getBiddingTokenProvider(22)
        val u = owner as TradPlusInterstitialAd
        // Duplicate guard: when the platform-22 provider is a TradPlusInitializer that already
        // lists handler as loaded, error -2009 is reported and nothing else runs.
        if (f is TradPlusInitializer && f.loadedAdIds.contains(handler as String))
        {
            u.reportError(-2009, "load twice")
            return
        }

        // A non-empty adSourceId counts as a real load. currentAdId is marked loaded (the !!
        // throws if it is null), the price is recorded, load state 2 is saved, and loadGate
        // receives removeLoadedMark as its callback.
        if (info?.adSourceId?.isNotEmpty()==true) {

            val b= AdManager.getBiddingTokenProvider(22)
            if (b is TradPlusInitializer)
                b.loadedAdIds.add(u.currentAdId!!)

            val h= TradPlusInterstitialAd.recordPrice(u, info)
            u.state.recordLoad(2, info, h)
            u.loadGate.tryLoad(handler as String, u.placement, info, u.bidToken, h, u) { u.removeLoadedMark() }
        } else {
            // With no ad source, bidToken is passed to onInitMessage, then error 3 is reported.
            u.listener?.onInitMessage(u.bidToken)
            u.reportError(3, "load failed custom")
        }
    }

    // The loaded mark is dropped before the failure is reported; missing error fields become 0 and
    // "".
    override fun onAdVideoError(info: TPAdInfo?, adError: TPAdError?) {
        (owner as TradPlusInterstitialAd).removeLoadedMark()
        (owner as TradPlusInterstitialAd).reportFailure(adError?.errorCode?:0, adError?.errorMsg?:"")
    }

    override fun onAdVideoEnd(info: TPAdInfo?) {
    }

    override fun onAdVideoStart(info: TPAdInfo?) {
    }

    // Analytics is reported before the call is forwarded to handler.
    override fun onPaid(d: Double, i: Int) {
        AdAnalytics.reportPaid(i, (owner as String), "Interstitial", true)
        (handler as AdController.TrackingAdListener).onPaid(d, i)
    }

    override fun onAdImpression(info: TPAdInfo?) {
        val u = (owner as TradPlusInterstitialAd)
        u.removeLoadedMark()
        u.loadGate.resetPending()
        // The show result is reported for platform 22, with the network type mapped from
        // adNetworkId, or "" when that is absent.
        u.reportShowResult(22, AdHelper.networkFirmIdToType(info?.adNetworkId ?: ""))
        // The ecpm result is built from the stored price, then used for both the deviation report
        // and the impression report.
        val r = AdHelper.buildEcpmResult(u.price, info)
        u.state.reportEcpmDeviation(info, r.ecpm)
        u.reportImpression(r)
    }

    override fun onAdFailed(error: TPAdError?) {
        (owner as TradPlusInterstitialAd).reportError(error?.errorCode?:0, error?.errorMsg)
    }

    override fun onAdShowSuccessInfo(info: OptAdInfo?) {
        AdController.countInsertShown(false)
        AdAnalytics.reportShow(info?.platformId ?: 0, (owner as String), "Interstitial", true)
        (handler as AdController.TrackingAdListener).onAdShowSuccessInfo(info)
    }

    override fun onAdShowStart() {
        (handler as AdController.TrackingAdListener).onAdShowStart()
    }

    override fun setMute(mute: Boolean) {
        (handler as AdController.TrackingAdListener).setMute(mute)
    }
}
