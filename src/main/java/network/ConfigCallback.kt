package network

/**
 * The outcome of the remote ad config request.
 */
interface ConfigCallback {
    fun onSuccess(response: Any?)

    fun onFailure()
}
