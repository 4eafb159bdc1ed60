package app.splash

/**
 * Keeps the error but never reads it, so failures leave no record.
 */
class PowerFlowErrorHandler(private val error: Throwable) {

    fun handle() {
        // A failed power request is ignored
    }
}
