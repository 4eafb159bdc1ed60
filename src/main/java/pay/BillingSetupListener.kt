package pay

import com.android.billingclient.api.i
import xn.v_2

class BillingSetupListener(val retryCount: Int, val deferred: v_2<BillingConnectionResult>) {
    fun onBillingSetupFinished(billingResult: i) {
        val responseCode = billingResult.getResponseDescription()
        
        // Code 0 means OK. Other codes schedule a retry while retryCount is at most 3, then report
        // failure with the debug message.
        if (billingResult.a == 0) {
            deferred.T(BillingConnectionResult(true, "Connection successful"))
        } else {
            val message = billingResult.b
            if (retryCount <= 3) {
                BillingClientWrapper.scheduleRetry(retryCount, deferred)
            } else {
                deferred.T(BillingConnectionResult(false, message))
            }
        }
    }
}
