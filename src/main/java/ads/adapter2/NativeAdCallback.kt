/*
 * Forwards TradPlus native ad events to the owning NativeAdController. onAdLoaded adds the unit to
 * the shared TradPlusInitializer.loadedAdIds set and prices it with getEcpm2. That price is stored
 * in owner.ecpm, which onAdImpression later reads to build the reported AdInfo. Both impression
 * and show failure remove the unit from the set.
 */
package ads.adapter2

import ads.helper.AdManager
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.nativead.NativeAdListener

class NativeAdCallback(
    private val adId: String,
    private val owner: NativeAdController
) : NativeAdListener() {
    override fun onAdImpression(data: TPAdInfo?) {
        owner.removeFromCache()
        owner.loadController.resetPending()
        owner.reportShowResult(
            22,
            AdHelper.networkFirmIdToType(data?.adNetworkId.orEmpty())
        )
        val adInfo = AdHelper.buildEcpmResult(owner.ecpm, data)
        owner.ecpmReporter.reportEcpmDeviation(data, adInfo.ecpm)
        owner.reportImpression(adInfo)
    }

    override fun onAdLoadFailed(tpAdError: TPAdError?) {
        val errorCode = tpAdError?.errorCode ?: 0
        val errorMsg = tpAdError?.errorMsg
        owner.reportError(errorCode, errorMsg)
    }

    override fun onAdClosed(tpAdInfo: TPAdInfo?) {
        owner.reportClose()
    }

    override fun onAdShowFailed(tpAdError: TPAdError?, tpAd: TPAdInfo?) {
        owner.removeFromCache()
        owner.reportFailure(tpAdError?.errorCode ?: 0, tpAdError?.errorMsg.orEmpty())
    }

    override fun onAdClicked(tpAdInfo: TPAdInfo?) {
        owner.reportClick()
    }

    override fun onAdLoaded(data: TPAdInfo?, tpBaseAd: TPBaseAd?) {
        // A unit that is already in the set is reported as error -2009 and is not processed
        // further.
        if ((AdManager.getBiddingTokenProvider(22) as? TradPlusInitializer)?.loadedAdIds?.contains(
                adId
            ) == true
        ) {
            owner.reportError(-2009, "load twice")
            return
        }
        (AdManager.getBiddingTokenProvider(22) as? TradPlusInitializer)?.loadedAdIds?.add(
            owner.adId
        )

        // The price is 0.0 when data is null or pricing throws; revenue is reported only for
        // non-null data.
        val price = try {
            data?.let { AdHelper.getEcpm2(it).apply { owner.ecpm = this } }
                ?.also { owner.reportRevenue(it) }
                ?: 0.0
        } catch (e: Throwable) {
            e.printStackTrace()
            0.0
        }

        owner.ecpmReporter.recordLoad(3, data, price)
        // The trailing block clears the loaded-id entry whenever tryLoad invokes it.
        owner.loadController.tryLoad(
            adId,
            owner.placement,
            data,
            owner.sceneId,
            price,
            owner
        ) {
            owner.removeFromCache()
        }
    }

}
