package executor

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Executors shared by the whole app.
 */
class AppExecutors private constructor() {

    /** Runs periodic background work, one task at a time. */
    val scheduledExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    companion object {
        val instance: AppExecutors by lazy { AppExecutors() }
    }
}
