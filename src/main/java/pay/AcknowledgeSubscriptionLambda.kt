package pay

import com.android.billingclient.api.b_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.i

/**
 * Convenience function to acknowledge a subscription purchase.
 *
 * @param params Acknowledge parameters containing the purchase token.
 * @return BillingResult indicating success or failure.
 */
suspend fun acknowledgeSubscriptionLambda(params: b_2): i {
    val billingClient = BillingClientWrapper.billingClient
    // The deferred is attached to the listener before the request is sent, so any callback finds
    // it set.
    val deferred = al.b_2.d<i>()
    val listener = f_2()
    listener.a = deferred
    billingClient.a(params, listener)
    return deferred.A()
}
