/*
 * Completes the given deferred when billing setup reports back. Response code 0 completes it with
 * success. Any other code hands off to BillingClientWrapper.scheduleRetry while retryCount is at
 * most 3, and after that completes it with failure and the debug message.
 */
package pay

import com.android.billingclient.api.BillingResult as i
import kotlinx.coroutines.CompletableDeferred as v_2

class BillingSetupListener(val retryCount: Int, val deferred: v_2<BillingConnectionResult>) {
    fun onBillingSetupFinished(billingResult: i) {
        val responseCode = billingResult.getResponseDescription()
        
        if (billingResult.responseCode == 0) {
            deferred.complete(BillingConnectionResult(true, "Connection successful"))
        } else {
            val message = billingResult.debugMessage
            if (retryCount <= 3) {
                BillingClientWrapper.scheduleRetry(retryCount, deferred)
            } else {
                deferred.complete(BillingConnectionResult(false, message))
            }
        }
    }
}
