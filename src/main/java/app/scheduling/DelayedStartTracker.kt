package app.scheduling

import androidx.work.Clock
import androidx.work.RunnableScheduler
import androidx.work.impl.Scheduler

/**
 * Holds the delayed starts posted for work due later, one runnable per work spec id; when one runs,
 * [scheduler] schedules its spec again.
 */
class DelayedStartTracker(
    val scheduler: Scheduler,
    val runnableScheduler: RunnableScheduler,
    val clock: Clock
) {
    val runnables = HashMap<String, Runnable>()
}
