package app.scheduling

import androidx.media3.exoplayer.audio.e_2

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import androidx.work.RunnableScheduler as b_2
import androidx.work.impl.WorkLauncher as i0_2
import androidx.work.impl.StartStopToken as t_2

/**
 * Posts a runnable for each token that runs once [timeoutMillis] has passed,
 * unless it is cancelled first.
 */
class DelayedWorkScheduler(
    val runnableScheduler: b_2,
    val launcher: i0_2
) {

    /**
     * 90 minutes, or 5,400,000 ms.
     */
    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
    val lock = Any()
    val runnables = LinkedHashMap<t_2, Runnable>()

    /**
     * Posts a runnable for [token] after [timeoutMillis].
     *
     * @param token the token to post the runnable for
     */
    fun track(token: t_2) {
        val runnable = e_2(11, this, token)
        synchronized(lock) {
            // Stored before posting, so cancel() can find the runnable as soon as it is posted.
            runnables[token] = runnable
        }
        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }

    fun cancel(token: t_2) {
        var runnable: Runnable?
        synchronized(lock) { runnable = runnables.remove(token) }
        if (runnable != null) {
            runnableScheduler.cancel(runnable!!)
        }
    }
}
