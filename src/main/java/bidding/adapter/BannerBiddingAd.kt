/*
 * Lets one banner slot take part in AnyThink client-to-server bidding through a loader the app
 * already holds. startBiddingRequest reads the placement from local extras and looks up its loader
 * in AdLoaderManager. If that loader is ready, it receives a ViewBiddingCallback; otherwise the
 * adapter reports failure at once. The callback later writes ready and bannerView back into this
 * object, and the SDK reads them through the getters.
 */
package bidding.adapter

import ads.loader.AdLoader2
import ads3.AdLoaderManager
import android.content.Context
import android.view.View
import bidding.network.BiddingNetwork
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult

class BannerBiddingAd(val requestId: String) : BiddingNetwork {
    var ready: Boolean = false
    var placementId: String = ""
    /**
     * Exposed as a plain Java field; ViewBiddingCallback sets it on success and clears it on
     * failure or reset.
     */
    @JvmField
    var bannerView: View? = null
    private val networkInfoMap: HashMap<String, String?> = hashMapOf(
        Pair("custom", "admob")
    )

    override fun getNetworkPlacementId(): String {
        return placementId
    }

    override fun isAdReady(): Boolean {
        return ready
    }

    override fun getBannerView(): View? {
        return bannerView
    }

    override fun getNetworkInfoMap(): HashMap<String, String?> {
        return networkInfoMap
    }

    override fun startBiddingRequest(context: Context?, serverExtra: Map<String?, Any?>, localExtra: Map<String?, Any?>?, listener: ATBiddingListener?) {
        // An absent or null entry leaves placementId empty; a non-String value makes this cast
        // throw ClassCastException.
        placementId = localExtra?.get("a7Gd1nM4qX") as String? ?: ""
        val adLoader = AdLoaderManager.getInstance().loaders[placementId] as AdLoader2?
        if (adLoader != null && adLoader.isReady) {
            adLoader.requestBidding(ViewBiddingCallback(this, context, listener))
            return
        }
        ready = false
        listener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
    }
}
