package androidx.media3.exoplayer.analytics

import androidx.concurrent.futures.b_2
import app.coroutine.future.DeferredCompletion
import kotlinx.coroutines.Deferred

/**
 * The app's merged resolver (kind 4, the only one used): the Deferred's
 * completion settles the completer of the future built for it, and the label tags that future.
 */
class DeferredResolver(private val kind: Int, private val target: Any, private val label: Any) : b_2.c_2<Any?> {
    override fun a(completer: b_2.a<Any?>): Any {
        val deferred = target as Deferred<*>
        deferred.invokeOnCompletion(DeferredCompletion(completer, deferred))
        return label
    }
}
