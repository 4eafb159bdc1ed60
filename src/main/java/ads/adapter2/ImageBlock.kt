package ads.adapter2

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.LoadAdEveryLayerListener

/**
 * Listener for every layer of a TradPlus load of [adId], tagged with [tag]. The base ignores the
 * events; subclasses forward the bidding ones to their owner.
 */
open class ImageBlock(val adId: String?, val tag: String?) : LoadAdEveryLayerListener {

    override fun onBiddingStart(info: TPAdInfo?) {
    }

    override fun onBiddingEnd(info: TPAdInfo?, error: TPAdError?) {
    }

    override fun oneLayerLoadStart(info: TPAdInfo?) {
    }
}
