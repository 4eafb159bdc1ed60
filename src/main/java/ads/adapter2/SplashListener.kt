/*
 * Forwards splash ad events from the SDK to a SplashAdapter2 owner and reports click, close,
 * impression, load and failure results. Most callbacks also clear adId from AdIdTracker, and
 * impressions reset the owner's cached id and request guard.
 */
package ads.adapter2

import app.dao.DeferredActionFunction0

import ads.helper.AdManager
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.splash.SplashAdListener

class SplashListener(
    val owner: SplashAdapter2,
    val adId: String
) : SplashAdListener() {

    override fun onAdClicked(info: TPAdInfo?) {
        owner.reportClick()
    }

    override fun onAdClosed(info: TPAdInfo?) {
        AdIdTracker.remove(adId)
        owner.run {
            // The container is detached only when both parent and container are still set; the
            // close is reported either way.
            val parent = parentContainer ?: return@run
            val container = adContainer ?: return@run
            container.removeAllViews()
            parent.removeView(container)
            parentContainer = null
            adContainer = null
        }
        owner.reportClose()
    }

    override fun onAdImpression(info: TPAdInfo?) {
        owner.removeCachedAdId()
        AdIdTracker.remove(adId)
        owner.requestGuard.resetPending()

        // Get source type for statistics
        val networkFirmId = info?.adNetworkId ?: ""
        val sourceType = AdHelper.networkFirmIdToType(networkFirmId)
        owner.reportShowResult(22, sourceType)

        val ecpm = owner.ecpm
        val callbackData = AdHelper.buildEcpmResult(ecpm, info)
        // buildEcpmResult combines the owner's stored ecpm with info; the resulting ecpm is
        // checked for deviation and then sent with the impression.
        owner.adTracker.reportEcpmDeviation(info, callbackData.ecpm)
        owner.reportImpression(callbackData)
    }

    override fun onAdLoadFailed(e: TPAdError?) {
        AdIdTracker.remove(adId)
        // A null error reports code 0 and a null message.
        val code = e?.errorCode ?: 0
        val msg = e?.errorMsg
        owner.reportError(code, msg)
    }

    override fun onAdLoaded(info: TPAdInfo?, baseAd: TPBaseAd?) {
        // A load for an id already in the provider's loaded set is reported as error -2009 and
        // goes no further. Otherwise owner.adId is added before the eCPM is extracted, recorded
        // and passed to requestGuard.tryLoad.
        if ((AdManager.getBiddingTokenProvider(22) as? TradPlusInitializer)?.loadedAdIds?.contains(adId) == true) {
            owner.reportError(-2009, "load twice")
            return
        }
        (AdManager.getBiddingTokenProvider(22) as? TradPlusInitializer)?.loadedAdIds?.add(owner.adId)

        val ecpm = SplashAdapter2.extractEcpm(owner, info)
        owner.adTracker.recordLoad(5, info, ecpm)
        owner.requestGuard.tryLoad(adId, owner.bidTag, info, owner.sourceTag, ecpm, owner, DeferredActionFunction0(owner, 7) as () -> Unit)
    }

    override fun onAdShowFailed(info: TPAdInfo?, e: TPAdError?) {
        owner.removeCachedAdId()
        AdIdTracker.remove(adId)
        val code = e?.errorCode ?: 0
        val msg = e?.errorMsg ?: ""
        owner.reportFailure(code, msg)
    }
}
