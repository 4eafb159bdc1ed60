package tasks

/**
 * Something that can be cancelled with an optional cause; invoking it as a completion handler
 * cancels it too.
 */
interface Cancellable {
    fun cancel(cause: Throwable?)

    fun invoke(cause: Throwable?)
}
