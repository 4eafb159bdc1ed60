package tasks

/**
 * Tasks queued here wait until the queue is drained, then run in the order they were added.
 */
class TaskQueue {
    private val tasks = ArrayDeque<Runnable>()

    fun add(task: Runnable) {
        synchronized(tasks) { tasks.addLast(task) }
    }

    companion object {
        /** Runs every queued task, including ones added while draining. */
        @JvmStatic
        fun drain(queue: TaskQueue) {
            while (true) {
                val task = synchronized(queue.tasks) { queue.tasks.removeFirstOrNull() } ?: return
                task.run()
            }
        }
    }
}
