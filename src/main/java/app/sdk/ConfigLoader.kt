package app.sdk

import android.content.Context

/** Loads the ad SDK's stored settings once the SDK starts. */
class ConfigLoader private constructor() {
    @Volatile
    var config: Map<String, *> = emptyMap<String, Any>()

    fun load(context: Context) {
        config = context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE).all
    }

    companion object {
        @JvmStatic
        val instance = ConfigLoader()
    }
}
