/*
 * Handles splash ad events from the TradPlus SDK for one SplashAdapter2 host and turns each event
 * into a report on that host. onAdLoaded rejects an ad id already in the TradPlusInitializer's
 * set, and a load with no ad source id. Otherwise it records the id, extracts the ecpm and passes
 * control to host.requestGuard.tryLoad. Show failure, impression, click and close map to the
 * host's own reporting methods.
 */
package ads.adapter2

import app.dao.DeferredActionFunction0
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.splash.SplashAdListener
import ads.helper.AdManager

class SplashAdCallback(
    val host: SplashAdapter2,
    val adId: String
) : SplashAdListener() {

    override fun onAdLoaded(info: TPAdInfo?, ad: TPBaseAd?) {
        // Reject an ad id that has already been loaded
        val provider = AdManager.getBiddingTokenProvider(22)
        if (provider is TradPlusInitializer) {
            // The duplicate check runs only when the provider for key 22 is a TradPlusInitializer.
            // Any other provider skips it.
            if (provider.loadedAdIds.contains(adId)) {
                host.reportError(-2009, "load twice")
                return
            }
        }
        // isNullOrEmpty is true both for a null info and for an empty adSourceId, so either case
        // ends in error code 3.
        if (info?.adSourceId.isNullOrEmpty()) {
            host.listener?.onInitMessage(host.sourceTag)
            host.reportError(3, "load failed custom")
            return
        }
        val loadedProvider = AdManager.getBiddingTokenProvider(22)
        if (loadedProvider is TradPlusInitializer) {
            loadedProvider
                .loadedAdIds
                    .add(host.adId)
        }
        val ecpm = SplashAdapter2.extractEcpm(host, info)
        host.adTracker.recordLoad(5, info, ecpm)
        // The id is already in the set before tryLoad runs, so it stays recorded even if this load
        // is later blocked.
        host.requestGuard.tryLoad(
            adId, host.bidTag, info, host.sourceTag, ecpm,
            host, DeferredActionFunction0(host, 7) as () -> Unit
        )
    }

    override fun onAdLoadFailed(error: TPAdError?) {
        host.reportError(error?.errorCode ?: 0, error?.errorMsg)
    }

    override fun onAdShowFailed(info: TPAdInfo?, error: TPAdError?) {
        host.removeCachedAdId()
        host.reportFailure(error?.errorCode ?: 0, error?.errorMsg ?: "")
    }

    override fun onAdImpression(info: TPAdInfo?) {
        // The cached id is removed on impression just as on show failure. resetPending then
        // reports the pending count if that flag was set.
        host.removeCachedAdId()
        host.requestGuard.resetPending()
        host.reportShowResult(22, AdHelper.networkFirmIdToType(info?.adNetworkId ?: ""))
        val result = AdHelper.buildEcpmResult(host.ecpm, info)
        host.adTracker.reportEcpmDeviation(info, result.ecpm)
        host.reportImpression(result)
    }

    override fun onAdClicked(info: TPAdInfo?) {
        host.reportClick()
    }

    override fun onAdClosed(info: TPAdInfo?) {
        // The views are released only when both references are set. If just one is non-null,
        // neither is cleared, but reportClose still runs.
        if (host.parentContainer != null && host.adContainer != null) {
            host.adContainer?.removeAllViews()
            host.parentContainer?.removeView(host.adContainer)
            host.parentContainer = null
            host.adContainer = null
        }
        host.reportClose()
    }
}
