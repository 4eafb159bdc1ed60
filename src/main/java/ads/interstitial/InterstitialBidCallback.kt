package ads.interstitial

import ads.bidding.AuctionLossReason
import ads.bidding.BiddingListener
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.bean.OptAdPlatform

/**
 * Reports the auction result of a priced Pangle ad back to it: a win at price 0.0, a loss with
 * the winner's price and network name.
 */
class InterstitialBidCallback(private val ad: PAGClientBidding) : BiddingListener {

    override fun onBidWin(inner: OptAdInfoInner?) {
        ad.win(0.0)
    }

    override fun onBidLoss(loser: OptAdInfoInner?, winner: OptAdInfoInner?, reason: AuctionLossReason?) {
        // "2" when the bid won but was not shown, "1" for a load failure or timeout, "102" otherwise.
        val reasonCode = when (reason) {
            AuctionLossReason.BID_WIN_NOT_SHOW -> "2"
            AuctionLossReason.AD_LOAD_FAIL, AuctionLossReason.TIMEOUT -> "1"
            else -> "102"
        }
        if (winner != null) {
            val name = when (winner.platformId) {
                4 -> "admob"
                11 -> "fan"
                else -> OptAdPlatform.getPlatFormName(winner.platformId)
            }
            ad.loss(winner.ecpm, reasonCode, name ?: "")
        } else {
            ad.loss(0.0, reasonCode, "")
        }
    }
}
