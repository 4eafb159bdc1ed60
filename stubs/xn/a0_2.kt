// Stands in for kotlinx.coroutines' internal completion states (shrunk into the app): a failed state and its mapping back to a Result.
package xn

object a0_2 {
    /** CompletedExceptionally: the state of a coroutine that failed with [cause]. */
    class b(@JvmField val cause: Throwable)

    /** recoverResult: a failed state becomes a failure, any other state the value. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> a(state: Any?): Result<T> =
        if (state is b) Result.failure(state.cause) else Result.success(state as T)
}
