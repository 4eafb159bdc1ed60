package pay

import com.android.billingclient.api.i
import com.android.billingclient.api.j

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
    val deferred = al.b_2.d<i>()
    val listener = com.android.billingclient.api.d_2()
    listener.a = deferred
    billingClient.b(consumeParams, listener)
    return deferred.A()
}
