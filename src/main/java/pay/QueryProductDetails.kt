/*
 * Turns the callback-based product details query into a suspend call. A CompletableDeferred is
 * stored in the listener's a field. run suspends until that deferred is completed, then returns
 * its value.
 */
package pay

import com.android.billingclient.api.e_2
import com.android.billingclient.api.QueryProductDetailsParams as p_2
import kotlinx.coroutines.CompletableDeferred

internal class QueryProductDetails(private val detailsParams: p_2) {
    suspend fun run(): Any? {
        val result = CompletableDeferred<Any?>()
        val listener = e_2()
        listener.a = result
        BillingClientWrapper.billingClient.queryProductDetailsAsync(
            detailsParams,
            listener,
        )
        return result.await()
    }
}
