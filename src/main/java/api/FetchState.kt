package api

/**
 * The state of one handleRequest: page counts the retries left, block runs before each retry,
 * loading skips the error report and job filters errors before it.
 */
class FetchState(
    var page: Int = 2,
    val block: (suspend () -> Unit)? = null,
    val loading: Boolean = false,
    val job: ErrorFilter? = null
)
