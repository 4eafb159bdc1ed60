package pay

import com.android.billingclient.api.AcknowledgePurchaseParams as b_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.BillingResult as i
import kotlinx.coroutines.CompletableDeferred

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
    val deferred = CompletableDeferred<i>()
    val listener = f_2()
    listener.a = deferred
    billingClient.acknowledgePurchase(params, listener)
    return deferred.await()
}
