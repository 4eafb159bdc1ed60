// Stands in for kotlinx.coroutines' internal resumeCancellableWith (shrunk into the app): resumes an intercepted continuation, which dispatches it.
package app.coroutine

import kotlin.coroutines.Continuation

object j {
    @JvmStatic
    fun <T> a(continuation: Continuation<T>, result: Result<T>, onCancellation: ((Throwable) -> Unit)?) {
        continuation.resumeWith(result)
    }
}
