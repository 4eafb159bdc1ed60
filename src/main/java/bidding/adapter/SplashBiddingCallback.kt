/*
 * Converts the loader's bid outcome for a SplashBiddingAd into an AnyThink result. Success reports
 * the price in USD with a fresh random token and sets ready; failure reports "bid failed" and
 * clears it. reset only clears ready and does not notify the listener.
 */
package bidding.adapter

import ads.loader.AdRequestParams
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import java.util.UUID

class SplashBiddingCallback(
    private val ad: SplashBiddingAd,
    private val listener: ATBiddingListener?
) : AdRequestParams {

    override fun onSuccess(price: Double) {
        val currency = ATAdConst.CURRENCY.USD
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
