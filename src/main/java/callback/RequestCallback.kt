package callback

/**
 * The error handler of a background report whose failure needs no answer: the error is only
 * read, and the request is sent again on the next occasion. kind names the report (3: the
 * notification switches).
 */
class RequestCallback(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.toString()
    }
}
