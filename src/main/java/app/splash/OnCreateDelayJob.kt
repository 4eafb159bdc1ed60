/*
 * Suspends 1.5 seconds without blocking the thread, then calls onDelayFinished on the activity.
 */
package app.splash

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal suspend fun onCreateDelayJob(splashActivity: BaseSplashActivity) {
    delay(1500L.milliseconds)
    splashActivity.onDelayFinished()
}
