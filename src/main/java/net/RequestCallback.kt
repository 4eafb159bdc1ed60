package net

/**
 * The outcome of a bid request: a response, or no bid.
 */
interface RequestCallback {
    fun onSuccess(response: Any?)

    fun onNoBid()
}
