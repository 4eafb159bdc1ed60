package app.dao

/**
 * Error callback of the word game's background requests (requestWithDefaults). Kind 2 is the
 * start call of MarkDateStartedJob: the failure is only logged, the word stays marked as started.
 */
class StartErrorLambda(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
