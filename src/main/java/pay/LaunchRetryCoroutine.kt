package pay

import kotlinx.coroutines.delay
import kotlinx.coroutines.CompletableDeferred as v_2
import kotlin.math.pow

/**
 * Schedules a reconnection attempt after an exponential backoff delay.
 *
 * The delay grows as 2^n seconds (1s, 2s, 4s, 8s, ...).
 * After the delay, attempts to reconnect the BillingClient and passes the
 * reconnection result to [resultHandler].
 *
 * @param retryAttempt current retry number (0-based), used to calculate backoff delay
 * @param resultHandler receives the result of the reconnection attempt
 */
internal suspend fun launchRetry(retryAttempt: Int, resultHandler: v_2<BillingConnectionResult>) {
    // For example, attempt 3 gives 8000 ms and attempt -1 gives 500 ms. Very large attempts
    // saturate at Long.MAX_VALUE.
    val delayWithBackOff = (1000 * 2.0.pow(retryAttempt.toDouble())).toLong()
    delay(delayWithBackOff)
    // The same attempt number is passed on, so the wrapper decides whether to increment it.
    val reconnectionSuccess = BillingClientWrapper.connectWithRetry(retryAttempt)
    resultHandler.complete(reconnectionSuccess)
}
