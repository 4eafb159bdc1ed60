package app.config

import android.content.Context

/**
 * What the components built for a screen or service need from their host: its context.
 */
open class ComponentConfig {
    @JvmField
    var context: Context? = null
}
