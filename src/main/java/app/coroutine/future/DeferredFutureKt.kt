/*
 * Wraps the receiver in a b_2.a built from a DeferredResolver, given the receiver and a label
 * string, and returns it.
 */
package app.coroutine.future

import androidx.concurrent.futures.b_2
import androidx.media3.exoplayer.analytics.DeferredResolver
import kotlinx.coroutines.Deferred

fun Deferred<*>.asListenableFuture(): b_2.d_2<Any?> {
    val future = b_2.a<Any?>(
        DeferredResolver(
            4,
            this,
            "Deferred.asListenableFuture"
        )
    )
    return future;
}
