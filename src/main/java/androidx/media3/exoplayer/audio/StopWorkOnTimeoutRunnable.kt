package androidx.media3.exoplayer.audio

import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import app.scheduling.DelayedWorkScheduler

/**
 * The app's posted step (kind 11, the only one used): work
 * still running when DelayedWorkScheduler's timeout passes is stopped through its launcher.
 */
class StopWorkOnTimeoutRunnable(private val kind: Int, private val target: Any, private val token: Any) : Runnable {
    override fun run() {
        val scheduler = target as DelayedWorkScheduler
        scheduler.launcher.stopWork(token as StartStopToken, WorkInfo.STOP_REASON_TIMEOUT)
    }
}
