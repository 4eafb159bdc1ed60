/*
 * Queries purchases on the shared billing client, passing the listener's b value and the listener
 * itself.
 */
package pay

import com.android.billingclient.api.q_2

internal class QueryInAppPurchases(private val purchaseListener: q_2) {
    suspend fun run(): Any? {
        return BillingClientWrapper.billingClient.queryPurchasesAsync(
            purchaseListener.b, purchaseListener,
        )
    }
}
