/*
 * Routes two SDKs' callbacks to one adapter object. Mintegral splash events go to a
 * MintegralAppOpenAd, and TradPlus reward events go to a RewardAd, both held in adapter. Each
 * callback casts adapter to the type its SDK side expects, so an instance built with the other
 * type throws ClassCastException. Reward loads are deduplicated through the TradPlusInitializer's
 * loadedAdIds. Splash show results remove adId from the Mintegral adapter's loadedAdIds, which is
 * the set MintegralInterstitialAdapter.load checks.
 */
package ads.adapter

import android.view.View
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.reward.RewardAdListener
import ads.adapter2.AdHelper
import ads.adapter2.RewardAd
import ads.adapter2.TradPlusInitializer
import ads.helper.AdManager
import ads.helper.AdValidator
import ads.mediation.AdAdapter

/**
 * Listener for both Mintegral splash show callbacks and TradPlus reward callbacks;
 * [adapter] holds the splash adapter or the reward ad it reports to.
 */
class AdShowListener : MBSplashShowListener, RewardAdListener {
    /**
     * adId is cast to String in onAdLoaded and in the Mintegral callbacks, so it must hold a
     * String or null; onAdLoaded also needs it non-null.
     */
    val adId: Any?
    val adapter: Any?

    constructor(adId: String?, adapter: AdAdapter?) {
        this.adId = adId
        this.adapter = adapter
    }

    constructor(adId: Any?) {
        this.adId = adId
        adapter = Thread.currentThread()
    }

    override fun onAdLoaded(adInfo: TPAdInfo?) {
        // An id already in loadedAdIds is rejected with -2009 and nothing else is recorded.
        // Otherwise the reward ad's adUnitId is added to the set.
        var adAdapter = AdManager.getBiddingTokenProvider(22)
        val rewardAd = adapter as RewardAd
        if (adAdapter is TradPlusInitializer && adAdapter.loadedAdIds.contains(adId as String)) {
            rewardAd.reportError(-2009, "load twice")
            return
        }
        adAdapter = AdManager.getBiddingTokenProvider(22)
        if (adAdapter is TradPlusInitializer) {
            adAdapter.loadedAdIds.add(rewardAd.adUnitId)
        }
        // If getEcpm2 throws, the trace is printed and price stays 0.0. recordLoad and tryLoad
        // then receive 0.0, and rewardAd.price is left as it was.
        var price = 0.0
        if (adInfo != null) {
            try {
                price = AdHelper.getEcpm2(adInfo)
                rewardAd.price = price
                rewardAd.reportRevenue(price)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        rewardAd.impressionTracker.recordLoad(4, adInfo, price)
        rewardAd.loadGuard.tryLoad(adId as String, rewardAd.placementId, adInfo, rewardAd.extraData, price, rewardAd, {
            rewardAd.removeFromCache()
        })
    }

    override fun onAdClicked(adInfo: TPAdInfo?) {
        (adapter as RewardAd).reportClick()
    }

    override fun onAdReward(adInfo: TPAdInfo?) {
        (adapter as RewardAd).reportReward(1)
    }

    override fun onAdImpression(adInfo: TPAdInfo?) {
        val rewardAd = adapter as RewardAd
        // On impression the ad leaves the cache and the load guard's pending state is cleared
        // before the show result and eCPM are reported.
        rewardAd.removeFromCache()
        rewardAd.loadGuard.resetPending()
        AdHelper.run {
            rewardAd.reportShowResult(
                22,
                networkFirmIdToType(adInfo?.adNetworkId ?: "")
            )
        }
        // The event is built from rewardAd.price, which onAdLoaded set only when getEcpm2
        // succeeded.
        val event = AdHelper.buildEcpmResult(rewardAd.price, adInfo)
        rewardAd.impressionTracker.reportEcpmDeviation(adInfo, event.ecpm)
        rewardAd.reportImpression(event)
    }

    override fun onAdFailed(adError: TPAdError?) {
        (adapter as RewardAd).reportError(adError?.errorCode ?: 0, adError?.errorMsg)
    }

    override fun onAdVideoStart(adInfo: TPAdInfo?) {
    }

    override fun onAdVideoError(adInfo: TPAdInfo?, adError: TPAdError?) {
        val rewardAd = adapter as RewardAd
        rewardAd.removeFromCache()
        // A null error is reported as code 0 with an empty message.
        rewardAd.reportFailure(adError?.errorCode ?: 0, adError?.errorMsg ?: "")
    }

    override fun onAdVideoEnd(adInfo: TPAdInfo?) {
    }

    override fun onAdClosed(adInfo: TPAdInfo?) {
        (adapter as RewardAd).reportClose()
    }

    override fun onDismiss(mBridgeIds: MBridgeIds?, reason: Int) {
        val splashAdapter = adapter as MintegralAppOpenAd
        splashAdapter.splashContainer?.visibility = View.GONE
        splashAdapter.reportClose()
    }

    /**
     * Both show outcomes remove adId from the Mintegral loaded set, so a later load of the same id
     * is not refused.
     */
    override fun onShowFailed(mBridgeIds: MBridgeIds?, msg: String?) {
        (adId as String?)?.let {
            AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it)
        }
        (adapter as MintegralAppOpenAd).reportFailure(0, "msg : $msg")
    }

    override fun onShowSuccessed(mBridgeIds: MBridgeIds?) {
        (adId as String?)?.let {
            AdValidator.getMintegralAdapter()?.loadedAdIds?.remove(it)
        }
        (adapter as MintegralAppOpenAd).reportShowResult(14, 14)
    }

    override fun onAdClicked(mBridgeIds: MBridgeIds?) {
        (adapter as MintegralAppOpenAd).reportClick()
    }

    override fun onAdTick(mBridgeIds: MBridgeIds?, millisUtilFinished: Long) {

    }

    override fun onZoomOutPlayStart(mBridgeIds: MBridgeIds?) {

    }

    /**
     * Unlike onDismiss, this uses !!, so a null splashContainer throws NullPointerException.
     */
    override fun onZoomOutPlayFinish(mBridgeIds: MBridgeIds?) {
        (adapter as MintegralAppOpenAd).splashContainer!!.visibility = View.GONE
    }

}
