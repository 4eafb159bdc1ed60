/*
 * Wraps an ad SDK banner as a mediation adapter. onReward picks an optional locally stored
 * strategy string and passes it to loadWithConfig, which rebuilds the banner, wires its listeners
 * and starts a load. showBanner later attaches the loaded view to a container on the main thread.
 */
package ads.adapter2

import ads.helper.AdValidator
import ads.helper.AdManager
import ads.mediation.AdAdapter
import android.content.Context
import android.view.ViewGroup
import app.ads4.AdsContextHolder
import app.sdk.AdType
import bidding.AdCallbackBridge
import com.tradplus.ads.open.banner.TPBanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BannerAd(iAdsAction: AdCallbackBridge) : AdAdapter(iAdsAction) {

    var banner: TPBanner? = null
    var price = 0.0
    var loaded = false
    var adId = ""
    var scene = ""
    var placement = ""
    val state = EcpmReporter()
    val loadGate = AdLoadHelper(1, AdType.TYPE_BANNER)

    override fun onReward(rewardType: Int, adId: String, exMap: HashMap<String, Any>) {
        val context: Context = AdsContextHolder.getInstance().appContext ?: return
        // A strategy is read only when AdHelper allows it for this id; if reading yields null, the
        // load still proceeds with no default config.
        if (AdHelper.shouldUseLocalStrategy(adId)) {
            val ss = AdHelper.readStrategyFile(context, adId)
            if (ss != null) {
                loadWithConfig(adId, ss, exMap)
                return
            }

        }

        loadWithConfig(adId, null, exMap)
        return
    }

    override fun showBanner(container: ViewGroup): Boolean {
        // Returns false at once when no banner was built; true only means the attach was queued,
        // not that it succeeded.
        banner ?: return false
        GlobalScope.launch(Dispatchers.Main) {
            // attach the banner to the container on the main thread
            val view = banner ?: return@launch
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
            view.showAd()
        }
        return true
    }

    override fun destroy() {
        banner?.setAdListener(null)
        banner?.onDestroy()
        banner = null
    }
    fun loadWithConfig(newAdId: String, ss: String?, additionalParams: HashMap<String, Any>) {
        AdValidator.validate(newAdId)
        adId = newAdId
        scene = additionalParams["e2Hj9vR3kT"]?.toString() ?: ""
        placement = additionalParams["a7Gd1nM4qX"] as? String ?: ""
        // Stops here when the load gate blocks this id and placement, leaving the previous banner
        // untouched.
        if (!loadGate.checkNotBlocked(adId, placement, this)) return

        val nnn = AdsContextHolder.getInstance().appContext ?: return reportError(-2006, "context null")
        // The old banner is torn down before a new one is created, so each load starts from a
        // fresh instance with no stale listener.
        destroy()
        banner = TPBanner(nnn)
        if (ss.isNullOrBlank().not()) {
            banner?.setDefaultConfig(adId, ss)
        }


        val customParams = HashMap<String, Any>()
        customParams["width"] = 320
        customParams["height"] = 50
        banner?.setCustomParams(customParams)
        banner?.setAutoLoadCallback(true)

        banner?.setAdListener(BannerLoadListener(this, newAdId))

        val allAdLoadListener = ImageBlock(newAdId, placement)
        banner?.setAllAdLoadListener(allAdLoadListener)

        // When the fresh banner is not ready, adId is cleared from the loaded-id set kept by the
        // provider registered under 22.
        if (banner?.isReady == false) {
            removeLoadedMark()
        }

        // 设置不自动展示
        banner?.closeAutoShow()

        banner?.loadAd(newAdId)
    }

    fun removeLoadedMark() {
        (AdManager.getBiddingTokenProvider(22) as? TradPlusInitializer)?.loadedAdIds?.remove(adId)
    }
}
