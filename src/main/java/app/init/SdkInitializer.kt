package app.init

/**
 * Start-up state of the ad SDK. start() hands over the app id and key and tells the listener
 * whether the setup before it completed (initStarted).
 */
class SdkInitializer {
    @Volatile
    var initStarted = false
    var appId: String? = null
    var appKey: String? = null

    fun interface Listener {
        fun onInitFinished(success: Boolean)
    }

    companion object {
        @JvmStatic
        fun start(sdk: SdkInitializer, appId: String, appKey: String, listener: Listener?) {
            sdk.appId = appId
            sdk.appKey = appKey
            listener?.onInitFinished(sdk.initStarted)
        }
    }
}
