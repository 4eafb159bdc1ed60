/*
 * Relays the loader's bidding outcome for a RewardedBiddingAd to the AnyThink listener and mirrors
 * it in the ad's ready flag. Only onSuccess sets that flag; onFailure and reset clear it.
 * getRequestId exposes the ad's request id.
 */
package bidding.adapter

import ads.loader.AdRequestParams
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import java.util.UUID

class RewardedBiddingCallback(
    private val ad: RewardedBiddingAd,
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
