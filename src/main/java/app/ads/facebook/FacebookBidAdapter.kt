/*
 * Provides the Facebook Audience Network side of bidding: it gets a bidder token, starts SDK
 * initialisation and fills auction macros in notification tokens. The three build methods share
 * one substitution. {{AUCTION_PRICE}} and {{AUCTION_MIN_BID_TO_WIN}} both receive winningPrice,
 * and {{AUCTION_LOSS_CODE}} receives a code. A null token gives an empty string.
 */
package app.ads.facebook

import ads.bidding.AuctionLossReason
import app.ads.CallbackAdapter2
import app.ads4.AdsContextHolder
import ads.mediation.AbstractInitializer
import ads.mediation.InitCallbackBridge
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.BidderTokenProvider

class FacebookBidAdapter : AbstractInitializer() {
    /**
     * The SDK produces the token from the application context held by AdsContextHolder.
     */
    override fun getBiddingToken(): String {
        return BidderTokenProvider.getBidderToken(AdsContextHolder.getInstance().getAppContext())
    }

    /**
     * Always writes loss code 1. For example, "p={{AUCTION_PRICE}}&c={{AUCTION_LOSS_CODE}}" with
     * 1.5 becomes "p=1.5&c=1".
     */
    override fun buildPriceToken(token: String?, winningPrice: Double): String {
        if (token == null) {
            return ""
        }
        return token.replace("{{AUCTION_PRICE}}", winningPrice.toString())
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", winningPrice.toString())
            .replace("{{AUCTION_LOSS_CODE}}", "1")
    }

    /**
     * Gives the same result as buildPriceToken for the same inputs, including loss code 1.
     */
    override fun buildLossToken(token: String?, winningPrice: Double): String {
        if (token == null) {
            return ""
        }
        return token.replace("{{AUCTION_PRICE}}", winningPrice.toString())
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", winningPrice.toString())
            .replace("{{AUCTION_LOSS_CODE}}", "1")
    }

    /**
     * Only this builder derives the code from auctionLossReason. For example, BID_BELOW_FLOOR with
     * 0.8 turns "p={{AUCTION_PRICE}}&c={{AUCTION_LOSS_CODE}}" into "p=0.8&c=2".
     */
    override fun buildWinToken(
        token: String?,
        winningPrice: Double,
        auctionLossReason: AuctionLossReason?
    ): String {
        if (token == null) {
            return ""
        }
        // A bid below the floor gives 2, category competition or a blocked advertiser 3, and
        // anything else, a missing reason included, 4.
        val lossCode = when (auctionLossReason) {
            AuctionLossReason.BID_BELOW_FLOOR -> 2
            AuctionLossReason.CATEGORY_COMPETITION, AuctionLossReason.ADVERTISER_BLOCKED -> 3
            else -> 4
        }
        return token.replace("{{AUCTION_PRICE}}", winningPrice.toString())
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", winningPrice.toString())
            .replace("{{AUCTION_LOSS_CODE}}", lossCode.toString())
    }

    /**
     * Without an application context the SDK is not initialised and listener is never called.
     * Otherwise the SDK's init result reaches listener through a CallbackAdapter2 wrapper.
     */
    override fun startInit(listener: InitCallbackBridge) {
        val appContext = AdsContextHolder.getInstance().getAppContext()
        if (appContext != null) {
            AudienceNetworkAds.buildInitSettings(appContext).withInitListener(
                CallbackAdapter2(listener, 2)
            ).initialize()
        }
    }
}
