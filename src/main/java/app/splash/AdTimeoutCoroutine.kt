/*
 * Waits six seconds, then moves the splash activity on unless an ad has been shown by then.
 */
package app.splash

import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AdTimeoutCoroutine(
    private val activity: BaseSplashActivity
) {

    suspend fun invokeSuspend() {
        delay(6000.toDuration(DurationUnit.MILLISECONDS))
        if (!activity.isAdShown) {
            activity.goNext()
        }
    }
}
