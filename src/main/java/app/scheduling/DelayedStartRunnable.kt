package app.scheduling

import androidx.work.impl.model.WorkSpec

/**
 * A delayed start: once posted time has come, hands [workSpec] back to the tracker's scheduler.
 */
class DelayedStartRunnable(val tracker: DelayedStartTracker, val workSpec: WorkSpec) : Runnable {
    override fun run() {
        tracker.scheduler.schedule(workSpec)
    }
}
