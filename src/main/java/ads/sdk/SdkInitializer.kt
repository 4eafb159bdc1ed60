package ads.sdk

import android.content.Context

/**
 * The ad SDK's one-time start: set up once the advertising id is known. Ad reports wait for it.
 */
class SdkInitializer private constructor() {
    @Volatile
    @JvmField
    var initialized = false
    var context: Context? = null
    var debug = false

    fun initialize(context: Context, debug: Boolean, fromIdCallback: Boolean) {
        if (initialized) return
        this.context = context.applicationContext
        this.debug = debug
        initialized = true
    }

    companion object {
        private val instance = SdkInitializer()

        @JvmStatic
        fun getInstance(): SdkInitializer = instance
    }
}
