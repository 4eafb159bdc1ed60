/*
 * Connects the billing client while holding the restore mutex, returning at once when it is
 * already ready, otherwise calling connectWithRetry(0).
 */
package pay

import kotlinx.coroutines.sync.withLock

internal suspend fun startBillingConnection(): BillingConnectionResult {
    return BillingClientWrapper.restoreMutex.withLock {
        if (BillingClientWrapper.billingClient.isReady) {
            BillingConnectionResult(true, "Already connected")
        } else {
            BillingClientWrapper.connectWithRetry(0)
        }
    }
}
