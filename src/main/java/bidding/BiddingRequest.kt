/*
 * Bridges a bidding request to an ad loader that is registered under a placement id.
 * startBiddingRequest reads the placement from localExtra and looks up its AdLoader2. If that
 * loader is ready, it asks it to bid through a NativeBiddingCallback that wraps this request and
 * the listener. Otherwise it reports a failed bid at once. The fields are typed Any and cast where
 * they are read.
 */
package bidding

import android.content.Context
import android.view.View
import ads.load.AdLoaderRegistry
import ads.loader.AdLoader2
import bidding.adapter.NativeBiddingCallback
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import bidding.network.BiddingNetwork
import platform.AdPlatformInfo
import platform.AdPlatformParams
import java.util.HashMap

class BiddingRequest : BiddingNetwork {
    /**
     * getNetworkPlacementId casts this to String, so a non-String value from the second
     * constructor throws there.
     */
    private var placementId: Any
    val requestId: Any
    /**
     * getNetworkInfoMap casts this to HashMap; any other value throws ClassCastException when that
     * getter is called.
     */
    private val networkInfoMap: Any

    override fun getBannerView(): View? = null
    override fun getNetworkInfoMap(): HashMap<*, *> = networkInfoMap as HashMap<*, *>
    override fun getNetworkPlacementId(): String = placementId as String
    /**
     * This request never holds an ad or a view; it only relays bids.
     */
    override fun isAdReady(): Boolean = false

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: Map<String, Any?>,
        localExtra: Map<String, Any?>?,
        biddingListener: ATBiddingListener?
    ) {
        // A missing key gives "", and that string is then used as the registry key. A non-String
        // value throws at the cast.
        placementId = localExtra?.get("a7Gd1nM4qX") as String? ?: ""
        val loader0 = AdLoaderRegistry.getInstance().loaders[placementId as String] as AdLoader2?

        if (loader0 != null && loader0.isReady) {
            // The callback links the loader's bid to this request and the listener.
            loader0.requestBidding(NativeBiddingCallback(this, biddingListener))
        } else {
            // A missing or unready loader means an immediate failure, with no cached result.
            biddingListener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null)
        }
    }

    constructor(requestId: String) {
        this.requestId = requestId
        this.placementId = ""
        // Starts with an empty placement, which startBiddingRequest later fills in.
        this.networkInfoMap = hashMapOf("custom" to "admob")
    }

    constructor(
        requestId: AdPlatformInfo,
        placementId: Any,
        networkInfoMap: AdPlatformParams
    ) {
        this.requestId = requestId
        this.placementId = placementId
        this.networkInfoMap = networkInfoMap
    }
}
