package api

/**
 * The loader-wide error handling: handle returns false to pass an error on to onError; report may
 * replace a failed result (first true, second the result).
 */
interface ErrorHandler<T> {
    fun handle(e: Throwable): Boolean

    fun report(e: Exception): Pair<Boolean, Any?>?
}
