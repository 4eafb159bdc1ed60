/*
 * Suspends for 1500 ms, then hands control back through the activity's onDelayFinished.
 */
package app.splash

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal suspend fun permissionFlowDelayJob(splashActivity: BaseSplashActivity) {
    delay(1500L.milliseconds)
    splashActivity.onDelayFinished()
}
