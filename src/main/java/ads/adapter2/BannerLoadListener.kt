/*
 * Handles a TradPlus banner's lifecycle callbacks for BannerAd, turning loads, impressions,
 * failures, clicks and closes into calls on the owner. A load is accepted once per ad id, checked
 * against the loadedAdIds set of the initializer returned for provider 22, and the owner's
 * removeLoadedMark is called on impression or show failure. The load path stores the computed ecpm
 * in owner.price, which each impression later reads to build its ecpm payload.
 */
package ads.adapter2

import app.dao.NullaryDispatcher
import ads.helper.AdManager
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener

class BannerLoadListener(
    val owner: BannerAd,
    val adId: String?
) : BannerAdListener() {
    override fun onAdLoaded(tPAdInfo: TPAdInfo?) {
        val initializer = AdManager.getBiddingTokenProvider(22)
        if (initializer is TradPlusInitializer) {
            // This checks the listener's adId, the same id the mark below is added under. A repeat
            // is reported as -2009 and nothing is recorded.
            if (initializer.loadedAdIds.contains(adId)) {
                owner.reportError(-2009, "load twice")
                return
            }
        }

        // Mark this listener's ad id as loaded
        val loadedInitializer = AdManager.getBiddingTokenProvider(22)
        if (loadedInitializer is TradPlusInitializer) {
            // A null adId adds nothing to the set.
            adId?.let { loadedInitializer.loadedAdIds.add(it) }
        }

        // If getEcpm2 throws, 0.0 is used and owner.price keeps its previous value, since the also
        // block never ran.
        val ecpm = if (tPAdInfo != null) {
            try {
                AdHelper.getEcpm2(tPAdInfo).also {
                    owner.price = it
                    owner.reportRevenue(it)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                0.0
            }
        } else {
            0.0
        }
        owner.state.recordLoad(1, tPAdInfo, ecpm)
        owner.loadGate.tryLoad(
            adId.orEmpty(),
            owner.placement,
            tPAdInfo,
            owner.scene,
            ecpm,
            owner,
            NullaryDispatcher(owner, 9) as () -> Unit
        )
    }

    override fun onAdLoadFailed(tPAdError: TPAdError?) {
        owner.reportError(tPAdError?.errorCode ?: 0, tPAdError?.errorMsg)
    }

    override fun onAdImpression(tPAdInfo: TPAdInfo?) {
        owner.removeLoadedMark()
        owner.loadGate.resetPending()
        // loaded is only set here, so the first impression reports a show result and every later
        // one only calls notifyImpression; the ecpm payload below is built on every impression.
        if (owner.loaded) {
            owner.notifyImpression()
        } else {
            owner.loaded = true
            val typeStr = AdHelper.networkFirmIdToType(tPAdInfo?.adNetworkId ?: "")
            owner.reportShowResult(22, typeStr)
        }
        val payload = AdHelper.buildEcpmResult(owner.price, tPAdInfo)
        owner.state.reportEcpmDeviation(tPAdInfo, payload.ecpm)
        owner.reportImpression(payload)
    }

    override fun onAdShowFailed(tPAdError: TPAdError?, tPAdInfo: TPAdInfo?) {
        owner.removeLoadedMark()
        owner.reportFailure(tPAdError?.errorCode ?: 0, tPAdError?.errorMsg ?: "")
    }

    override fun onAdClicked(tPAdInfo: TPAdInfo?) {
        owner.reportClick()
    }

    override fun onAdClosed(tPAdInfo: TPAdInfo?) {
        owner.reportClose()
    }
}
