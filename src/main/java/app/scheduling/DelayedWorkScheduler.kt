package app.scheduling

import androidx.media3.exoplayer.audio.StopWorkOnTimeoutRunnable

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import androidx.work.RunnableScheduler
import androidx.work.impl.WorkLauncher
import androidx.work.impl.StartStopToken

/**
 * Posts a runnable for each token that runs once [timeoutMillis] has passed,
 * unless it is cancelled first.
 */
class DelayedWorkScheduler(
    val runnableScheduler: RunnableScheduler,
    val launcher: WorkLauncher
) {

    /**
     * 90 minutes, or 5,400,000 ms.
     */
    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
    val lock = Any()
    val runnables = LinkedHashMap<StartStopToken, Runnable>()

    /**
     * Posts a runnable for [token] after [timeoutMillis].
     *
     * @param token the token to post the runnable for
     */
    fun track(token: StartStopToken) {
        val runnable = StopWorkOnTimeoutRunnable(11, this, token)
        synchronized(lock) {
            // Stored before posting, so cancel() can find the runnable as soon as it is posted.
            runnables[token] = runnable
        }
        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }

    fun cancel(token: StartStopToken) {
        var runnable: Runnable?
        synchronized(lock) { runnable = runnables.remove(token) }
        if (runnable != null) {
            runnableScheduler.cancel(runnable!!)
        }
    }
}
