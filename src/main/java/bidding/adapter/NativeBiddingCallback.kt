/*
 * Reports a native-ad bid outcome to the AnyThink listener for a BiddingRequest. Unlike the other
 * callbacks it keeps no ready flag. On success it builds a CustomNativeAd carrying the request's
 * network info map and passes it as the cached object, and reset does nothing.
 */
package bidding.adapter

import ads.loader.AdRequestParams
import bidding.BiddingRequest
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import java.util.UUID

class NativeBiddingCallback(
    private val ad: BiddingRequest,
    private val listener: ATBiddingListener?
) : AdRequestParams {

    override fun onSuccess(price: Double) {
        val currency = ATAdConst.CURRENCY.USD
        val token = UUID.randomUUID().toString()
        val customNativeAd = CustomNativeAd()
        @Suppress("UNCHECKED_CAST")
        customNativeAd.networkInfoMap = ad.networkInfoMap as Map<String, Any>
        listener?.onC2SBiddingResultWithCache(ATBiddingResult.success(price, token, null, currency), customNativeAd);
    }

    override fun onFailure() {
        listener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
    }

    override fun getRequestId(): String {
        return ad.requestId.toString()
    }

    override fun reset() {
    }
}
