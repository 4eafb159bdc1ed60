package pay

import app.base.HostActivity
import com.android.billingclient.api.ProductDetails as m_2

/**
 * Executes the Google Play purchase flow with the supplied product details.
 */
internal fun launchProductBillingFlow(
    activity: HostActivity,
    productDetails: m_2,
) {
    // launchProductBilling calls this on the main dispatcher after the connection is confirmed.
    BillingClientWrapper.launchBillingFlow(
        activity = activity,
        productDetails = productDetails
    )
}
