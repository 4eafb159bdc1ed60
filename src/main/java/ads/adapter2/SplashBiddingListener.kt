/*
 * Relays a splash ad's per-source bidding and layer-load events from TradPlus to the
 * SplashAdapter2 listener. Each event is tagged with the adapter's sourceTag rather than the
 * bidTag passed to the ImageBlock base. Null TPAdInfo values are ignored, and adNetworkId is
 * parsed with toInt before forwarding.
 */
package ads.adapter2

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo

class SplashBiddingListener : ImageBlock {
    /**
     * sourceTag is read from this adapter at each callback, so the value from the most recent load
     * is reported.
     */
    private val owner: SplashAdapter2

    constructor(adId: String?, owner: SplashAdapter2, bidTag: String?) : super(adId, bidTag) {
        this.owner = owner
    }

    override fun onBiddingStart(info: TPAdInfo?) {
        if (info != null) {
            val sourceId = info.adSourceId
            val sourceType = info.adNetworkId.toInt()
            owner.listener?.onRequestError(sourceType, sourceId, owner.sourceTag)
        }
    }

    override fun onBiddingEnd(info: TPAdInfo?, error: TPAdError?) {
        super.onBiddingEnd(info, error)
        // A win needs an error object with code 0; a null error or any nonzero code is forwarded
        // to onLoadResult instead.
        if (error == null || error.errorCode != 0) {
            if (info != null) {
                val sourceId = info.adSourceId
                val sourceType = info.adNetworkId.toInt()
                owner.listener?.onLoadResult(sourceType, sourceId, owner.sourceTag)
            }
        } else if (info != null) {
            val price = info.ecpm.toDouble()
            val sourceId = info.adSourceId
            val sourceType = info.adNetworkId.toInt()
            owner.listener?.onBidWon(sourceId, owner.sourceTag, price, sourceType)
        }
    }

    override fun oneLayerLoadStart(info: TPAdInfo?) {
        if (info != null) {
            val isBid = info.isBiddingNetwork
            val sourceId = info.adSourceId
            val sourceType = info.adNetworkId.toInt()
            owner.listener?.onPlayResult(sourceType, sourceId, owner.sourceTag, isBid)
        }
    }
}
