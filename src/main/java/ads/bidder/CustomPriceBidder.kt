package ads.bidder

import android.content.Context
import ads.base.AdapterBase
import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.common.TPError

/**
 * Bids for the app's own TradPlus network with the custom price the load was given, and loads
 * only after a won bid.
 */
open class CustomPriceBidder(adapter: TPBaseAdapter, val adUnitId: String) : AdapterBase(adapter) {
    @JvmField
    var ready = false

    /**
     * A positive "customBidPrice" in the local extras is offered as the bid; anything else fails.
     */
    fun requestBid(
        context: Context,
        serverExtra: Map<String, Any?>?,
        localExtra: Map<String, Any?>?,
        listener: TPBaseAdapter.OnC2STokenListener?
    ) {
        @Suppress("UNCHECKED_CAST")
        loadC2SToken(context, localExtra, serverExtra as Map<String, Any>?, listener)
        if (hasPositiveCustomBid(localExtra)) {
            ready = true
            val price = (localExtra?.get("customBidPrice") as String).toDouble()
            listener?.onC2SBiddingResult(hashMapOf<String, Any>("ecpm" to price))
        } else {
            ready = false
            listener?.onC2SBiddingFailed("", "no custom bid for $adUnitId")
        }
    }

    fun loadAd() {
        if (ready) {
            notifyLoaded()
        } else {
            tpBaseAdapter.mLoadAdapterListener?.loadAdapterLoadFailed(TPError("no bid for $adUnitId"))
        }
    }
}
