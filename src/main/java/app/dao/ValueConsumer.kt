package app.dao

import android.os.Handler

/**
 * Takes one value and hands it on to the callback [extra]; [kind] picks how. Kind 10 posts it
 * through the handler [target], so a Glide load delivers its drawable on the handler's thread.
 * Any other kind passes it straight on.
 */
class ValueConsumer(val kind: Int, val target: Any?, val extra: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val callback = extra as (Any?) -> Unit
        when (kind) {
            10 -> (target as Handler).post { callback(value) }
            else -> callback(value)
        }
    }
}
