package pay

import app.util5.UpEventUtils
import app.util5.showToastRes
import app.base.HostActivity
import com.android.billingclient.api.ProductDetails as m_2
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Launches the Google Play purchase flow for the given [productDetails].
 *
 * Waits for the billing client connection first. If the connection fails,
 * logs a failure event and shows a failure toast.
 */
internal suspend fun launchProductBilling(
    activity: HostActivity,
    productDetails: m_2,
) {
    // This suspends until the wrapper reports whether the connection succeeded.
    val result = BillingClientWrapper.awaitConnection()
    if (result.success) {
        // Connection is ready; launch the flow on the main thread.
        withContext(Dispatchers.Main) {
            // The billing flow is started only when the connection is ready, and always on the
            // main dispatcher.
            launchProductBillingFlow(
                activity = activity,
                productDetails = productDetails
            )
        }
    } else {
        // Connection failed to become ready.
        UpEventUtils.instance.logEventWithParams(
            "SubscribePage_Buy_Fail",
            "Code",
            "404",
            "From",
            BillingClientWrapper.sourcePage,
            "message",
            "reconnect failed"
        )
        // The event and the toast both fire on the failure path, and no retry happens here.
        showToastRes(R.string.App_Subscribe_Fail)
    }
}
