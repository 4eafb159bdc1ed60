package app.dispatch

import java.util.concurrent.atomic.AtomicBoolean

/** The on/off switch that a feature check sets (see ads/dispatch/MultiAdapter.b). */
object DividerBlock {
    @JvmField
    val enabled = AtomicBoolean(false)
}
