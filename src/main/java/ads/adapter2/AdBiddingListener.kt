/*
 * Relays a TradPlus ad unit's per-source bidding and layer-load events to the interstitial owner's
 * listener, tagging each with the owner's bidToken. Each callback ignores a null TPAdInfo and
 * parses its adNetworkId with toInt before forwarding. onBiddingEnd lets the ImageBlock base
 * handle the event before it branches.
 */
package ads.adapter2

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo

class AdBiddingListener : ImageBlock {
    /**
     * The interstitial whose listener and bidToken are read at each callback, so the token current
     * at that moment is the one reported.
     */
    private val owner: InterstitialAd2

    constructor(mid: String?, owner: InterstitialAd2, tag: String?) : super(mid, tag) {
        this.owner = owner
    }

    override fun onBiddingStart(networkFirmId: TPAdInfo?) {
        if (networkFirmId != null) {
            val adSourceId = networkFirmId.adSourceId
            val adNetworkId = networkFirmId.adNetworkId.toInt()
            owner.listener?.onRequestError(adNetworkId, adSourceId, owner.bidToken)
        }
    }

    override fun onBiddingEnd(networkFirmId: TPAdInfo?, error: TPAdError?) {
        super.onBiddingEnd(networkFirmId, error)
        // Only an error object whose code is 0 counts as a win and reaches onBidWon with the ecpm;
        // a null error or any nonzero code goes to onLoadResult.
        if (error == null || error.errorCode != 0) {
            if (networkFirmId != null) {
                val adSourceId = networkFirmId.adSourceId
                val adNetworkId = networkFirmId.adNetworkId.toInt()
                owner.listener?.onLoadResult(adNetworkId, adSourceId, owner.bidToken)
            }
        } else if (networkFirmId != null) {
            val price = networkFirmId.ecpm.toDouble()
            val adSourceId = networkFirmId.adSourceId
            val adNetworkId = networkFirmId.adNetworkId.toInt()
            owner.listener?.onBidWon(adSourceId, owner.bidToken, price, adNetworkId)
        }
    }

    override fun oneLayerLoadStart(networkFirmId: TPAdInfo?) {
        if (networkFirmId != null) {
            val isBiddingNetwork = networkFirmId.isBiddingNetwork
            val adSourceId = networkFirmId.adSourceId
            val adNetworkId = networkFirmId.adNetworkId.toInt()
            // isBiddingNetwork is passed as the last argument, next to the same source id and
            // token used by the other callbacks.
            owner.listener?.onPlayResult(adNetworkId, adSourceId, owner.bidToken, isBiddingNetwork)
        }
    }
}
