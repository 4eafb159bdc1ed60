package progress

/**
 * Hears why a location request failed.
 */
fun interface ProgressListener {
    fun onError(error: ProgressEvent)
}
