/*
 * Starts a subscription upgrade once the shared billing client connection is awaited. On success
 * the upgrade flow is launched with the host activity, product ID and product details; on failure
 * a buy-fail event is logged and a failure toast shown.
 */
package pay

import com.android.billingclient.api.ProductDetails as m_2
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.base.HostActivity
import app.util5.UpEventUtils
import app.util5.showToastRes

internal class LaunchSubscriptionUpgrade(private val billingFlow: HostActivity, private val productId: String, private val purchase: m_2) {
    suspend fun run() {
        val outcome = BillingClientWrapper.awaitConnection()
        if (outcome.success) {
            // The upgrade flow is started from the main dispatcher, whatever dispatcher run is
            // called on.
            withContext(Dispatchers.Main) {
                BillingClientWrapper.launchUpgradeFlow(billingFlow, productId, purchase)
            }
        } else {
            // The logged code "404" is a fixed value here, not a status returned by billing.
            UpEventUtils.instance.logEventWithParams("SubscribePage_Buy_Fail", "Code", "404", "From", BillingClientWrapper.sourcePage, "message", "reconnect failed")
            showToastRes(R.string.App_Subscribe_Fail)
        }
    }
}
