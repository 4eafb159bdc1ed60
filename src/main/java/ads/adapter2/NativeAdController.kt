/*
 * Wraps one TPNative instance per ad unit. showAd looks up an optional local strategy and calls
 * requestAd, which replaces any previous instance, sets custom params and listeners, then starts
 * loading. NativeAdCallback writes the price and loaded-id state back here. loadAd then renders
 * the ad into a container and returns false until requestAd has created an instance.
 */
package ads.adapter2

import android.view.ViewGroup
import app.sdk.AdType
import ads.mediation.AdEventListener
import com.tradplus.ads.open.nativead.TPNative
import ads.NativeAdContainerView
import ads.helper.AdManager
import ads.helper.AdValidator
import ads.mediation.AdAdapter
import app.ads4.AdsContextHolder
import java.util.HashMap

class NativeAdController(iAdsAction: AdEventListener) : AdAdapter(iAdsAction) {

    /** TRADPLUS原生广告实例 */
    var nativeAd: TPNative? = null

    /** eCPM(价格) */
    var ecpm: Double = 0.0

    /** 广告单元ID */
    var adId: String = ""

    var sceneId: String = ""

    var placement: String = ""

    val ecpmReporter = EcpmReporter()
    val loadController = AdLoadHelper(3, AdType.TYPE_NATIVE)

    override fun showAd(adId: String, exMap: HashMap<String, Any>) {
        val context = AdsContextHolder.getInstance().appContext ?: return
        // The strategy is read only on a unit's first request, and only while a strategy directory
        // is configured.
        val strategy = if (AdHelper.shouldUseLocalStrategy(adId)) {
            AdHelper.readStrategyFile(context, adId)
        } else {
            null
        }
        requestAd(adId, strategy, exMap)
    }

    /**
     * The view must already sit in a ViewGroup. That parent is captured before the view is
     * detached, then handed to NativeAdRender. The result is true only if showAd did not throw.
     */
    override fun loadAd(nativeAdView: NativeAdContainerView): Boolean {
        nativeAd ?: return false
        val parent = nativeAdView.parent as? ViewGroup ?: return false
        var loaded = false
        if (nativeAd != null) {
            try {
                if (nativeAdView.parent is ViewGroup) {
                    (nativeAdView.parent as ViewGroup).removeView(nativeAdView)
                }
                nativeAd?.showAd(nativeAdView, NativeAdRender(nativeAdView, parent), "")
                loaded = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return loaded
    }

    override fun destroy() {
        nativeAd?.setAdListener(null)
        nativeAd?.onDestroy()
        nativeAd = null
    }

    fun requestAd(adId: String, strategy: String?, exMap: HashMap<String, Any>) {
        AdValidator.validate(adId)
        this.adId = adId
        // The scene accepts any value through toString; the placement is kept only when it is a
        // String.
        this.sceneId = exMap["e2Hj9vR3kT"]?.toString().orEmpty()
        this.placement = exMap["a7Gd1nM4qX"] as? String ?: ""

        if (!loadController.checkNotBlocked(adId, placement, this)) return

        val context = AdsContextHolder.getInstance().appContext
        if (context != null) {
            // The old instance and its listener are torn down before the new one is created.
            destroy()
            nativeAd = TPNative(context, adId)
            nativeAd?.apply {
                // 仅当出价可解析且大于0时附带customBidPrice
                val bidPrice = (exMap["b3Yw5cF6mZ"] as? String)
                    ?.takeIf { (it.toDoubleOrNull() ?: 0.0) > 0.0 }
                val customParams: Map<String, Any> = if (bidPrice != null) {
                    exMap.toMutableMap().apply { put("customBidPrice", bidPrice) }
                } else {
                    exMap
                }
                setCustomParams(customParams)
                strategy?.ifBlank { null }?.let { setDefaultConfig(it) }
                setAutoLoadCallback(true)
                setAdListener(NativeAdCallback(adId, this@NativeAdController))
                setAllAdLoadListener(ImageBlock(adId, placement))
                // A unit with no ready ad is cleared from loadedAdIds, so its next onAdLoaded is
                // not rejected as a duplicate.
                if (!isReady) {
                    removeFromCache()
                }
                loadAd()
            }
        } else {
            reportError(-2006, "context null")
        }
    }


    fun removeFromCache() {
        val adInit = (AdManager.getBiddingTokenProvider(22) as? TradPlusInitializer)
        adInit?.loadedAdIds?.remove(adId)
    }

}
