/*
 * Initializer with no bidding support: every token builder returns an empty string and
 * getBiddingToken returns null. startInit only launches TaskCoroutine with the listener on the IO
 * dispatcher, so it returns before that work runs.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import ads.bidding.AuctionLossReason
import ads.mediation.AbstractInitializer
import ads.mediation.InitCallbackBridge

class NoOpBiddingProvider : AbstractInitializer() {

    override fun buildPriceToken(source: String, price: Double): String = ""

    override fun buildLossToken(source: String, price: Double): String = ""

    override fun buildWinToken(source: String, price: Double, lossReason: AuctionLossReason): String = ""

    override fun startInit(listener: InitCallbackBridge) {
        GlobalScope.launch(
            Dispatchers.IO,
            block = TaskCoroutine(listener, null, 0) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun getBiddingToken(): String? = null
}
