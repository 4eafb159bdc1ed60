package app.ads

import ads.bidding.AuctionLossReason
import ads.mediation.AbstractInitializer
import ads.mediation.InitCallbackBridge

/**
 * Every token is empty and getBiddingToken returns null, so this provider never bids. Only
 * initialization does work.
 */
class NoOpBiddingProvider : AbstractInitializer() {

    override fun buildPriceToken(source: String, price: Double): String = ""

    override fun buildLossToken(source: String, price: Double): String = ""

    override fun buildWinToken(source: String, price: Double, lossReason: AuctionLossReason): String = ""

    override fun startInit(listener: InitCallbackBridge) {
        xn.i.c(
            xn.n1_2.n, xn.z0_2.b, null,
            TaskCoroutine(listener, null, 0),
            2
        )
    }

    override fun getBiddingToken(): String? = null
}
