/*
 * Turns the loader's bidding outcome into an AnyThink bid result for an InterstitialBiddingAd. It
 * keeps that ad's ready flag in step: true after success, false after failure or reset.
 */
package bidding.adapter

import ads.loader.AdRequestParams
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import java.util.UUID

class InterstitialBiddingCallback(
    private val ad: InterstitialBiddingAd,
    private val listener: ATBiddingListener?
) : AdRequestParams {

    override fun onSuccess(price: Double) {
        val currency = ATAdConst.CURRENCY.USD
        // A new random token is made for each success, so no two results share one; the price is
        // reported in USD.
        val token = UUID.randomUUID().toString()
        ad.ready = true
        listener?.onC2SBiddingResultWithCache(ATBiddingResult.success(price, token, null, currency), null);
    }

    override fun onFailure() {
        ad.ready = false
        listener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
    }

    override fun getRequestId(): String {
        return ad.requestId
    }

    override fun reset() {
        ad.ready = false
    }
}
