/*
 * Runs a suspend block in a lifecycle coroutine scope, starting it lazily on a lifecycle event and
 * cancelling it on pause, stop or destroy. LifecycleScopeHelper only forwards to the extension
 * function.
 */
package app.util5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.launchOnLifecycle(
    lifecycle: Lifecycle,
    block: suspend () -> Unit
) {
    val job = launch(start = CoroutineStart.LAZY) { block() }
    // cancels the lazy job once the lifecycle pauses, stops or is destroyed
    val combinedObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // addObserver replays events up to the current state, so an already started lifecycle
            // starts the job at once. A cancelled job cannot restart, so a later ON_RESUME does
            // nothing.
            Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY, Lifecycle.Event.ON_PAUSE -> job.cancel()
            else -> job.start()
        }
    }
    lifecycle.addObserver(combinedObserver)
    // This runs on normal completion and on cancellation alike, and detaches the observer once the
    // job ends.
    job.invokeOnCompletion {
        lifecycle.removeObserver(combinedObserver)
    }
}

object LifecycleScopeHelper {
    fun launchWithLifecycle(scope: LifecycleCoroutineScope, lifecycle: Lifecycle, block: suspend () -> Unit) =
        scope.launchOnLifecycle(lifecycle, block)
}
