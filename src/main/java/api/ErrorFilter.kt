package api

/**
 * Decides whether an error goes straight to the caller's onError.
 */
fun interface ErrorFilter {
    fun filter(e: Throwable): Boolean
}
