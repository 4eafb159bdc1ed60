package app.task

/**
 * Runs a queued task (the analytics init task of UserCenter) off the calling thread, on Task2's
 * background executor.
 */
object TaskRunner {
    @JvmStatic
    fun execute(task: Runnable) {
        Task2.BACKGROUND_EXECUTOR.execute(task)
    }
}
