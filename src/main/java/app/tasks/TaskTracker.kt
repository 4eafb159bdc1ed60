package app.tasks

import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Keeps the completion sources of calls still in flight. Users add and remove them while holding
 * lock; a finished task removes its own source (see WebViewCallback.onComplete).
 */
open class TaskTracker {
    val lock = Any()
    val tasks: MutableSet<TaskCompletionSource<*>> = HashSet()
}
