/*
 * Completes a banner bid for BannerBiddingAd. Success marks it ready and gives it a new empty View
 * built from the stored context before reporting the USD price. Failure or reset clears both ready
 * and bannerView, so the two stay in step, and only onSuccess and onFailure notify the listener.
 */
package bidding.adapter

import ads.loader.AdRequestParams
import android.content.Context
import android.view.View
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import java.util.UUID

class ViewBiddingCallback(
    private val ad: BannerBiddingAd,
    private val context: Context?,
    private val listener: ATBiddingListener?
) : AdRequestParams {

    override fun onSuccess(price: Double) {
        val currency = ATAdConst.CURRENCY.USD
        val token = UUID.randomUUID().toString()
        ad.ready = true
        ad.bannerView = View(context)
        listener?.onC2SBiddingResultWithCache(ATBiddingResult.success(price, token, null, currency), null);
    }

    override fun onFailure() {
        ad.ready = false
        ad.bannerView = null
        listener?.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
    }

    override fun getRequestId(): String {
        return ad.requestId
    }

    override fun reset() {
        ad.ready = false
        ad.bannerView = null
    }
}
