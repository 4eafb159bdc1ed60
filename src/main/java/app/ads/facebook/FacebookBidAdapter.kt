package app.ads.facebook

import ads.bidding.AuctionLossReason
import app.ads.InitListenerAdapter
import app.ads4.AdsContextHolder
import ads.mediation.AbstractInitializer
import ads.mediation.InitCallbackBridge
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.BidderTokenProvider

class FacebookBidAdapter : AbstractInitializer() {
    override fun getBiddingToken(): String {
        return BidderTokenProvider.getBidderToken(AdsContextHolder.getInstance().getAppContext())
    }

    override fun buildPriceToken(token: String?, winningPrice: Double): String {
        // A null token gives an empty string instead of an exception.
        if (token == null) {
            return ""
        }
        // Both price placeholders take the winning price. For example, 1.5 turns
        // "p={{AUCTION_PRICE}}" into "p=1.5". The loss code here is always 1.
        return token.replace("{{AUCTION_PRICE}}", winningPrice.toString())
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", winningPrice.toString())
            .replace("{{AUCTION_LOSS_CODE}}", "1")
    }

    override fun buildLossToken(token: String?, winningPrice: Double): String {
        if (token == null) {
            return ""
        }
        return token.replace("{{AUCTION_PRICE}}", winningPrice.toString())
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", winningPrice.toString())
            .replace("{{AUCTION_LOSS_CODE}}", "1")
    }

    override fun buildWinToken(
        token: String?,
        winningPrice: Double,
        auctionLossReason: AuctionLossReason?
    ): String {
        if (token == null) {
            return ""
        }
        // A missing reason maps to -1 and so falls to code 4. A mapped value of 1 gives 2, 2 or 3
        // give 3, and anything else gives 4.
        val ordinal = if (auctionLossReason == null) -1 else LossReasonMapping.auctionLossReasonMap[auctionLossReason.ordinal]
        val lossCode = when (ordinal) {
            1 -> 2
            2, 3 -> 3
            else -> 4
        }
        return token.replace("{{AUCTION_PRICE}}", winningPrice.toString())
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", winningPrice.toString())
            .replace("{{AUCTION_LOSS_CODE}}", lossCode.toString())
    }

    override fun startInit(listener: InitCallbackBridge) {
        val appContext = AdsContextHolder.getInstance().getAppContext()
        // Without an application context, init is skipped and the listener is never called.
        if (appContext != null) {
            AudienceNetworkAds.buildInitSettings(appContext).withInitListener(
                InitListenerAdapter(listener, 2)
            ).initialize()
        }
    }
}
