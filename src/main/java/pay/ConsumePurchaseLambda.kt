package pay

import com.android.billingclient.api.BillingResult as i
import com.android.billingclient.api.ConsumeParams as j
import kotlinx.coroutines.CompletableDeferred

/**
 * Convenience function to consume a product purchase.
 *
 * @param consumeParams Consume parameters containing the purchase token.
 * @return The result reported by the consume listener.
 */
suspend fun consumePurchaseLambda(consumeParams: j): i {
    val billingClient = BillingClientWrapper.billingClient
    // The deferred is attached to the listener before the request is sent, so any callback finds
    // it set.
    val deferred = CompletableDeferred<i>()
    val listener = com.android.billingclient.api.d_2()
    listener.a = deferred
    billingClient.consumeAsync(consumeParams, listener)
    return deferred.await()
}
