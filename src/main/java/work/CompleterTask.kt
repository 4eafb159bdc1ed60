package work

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs block unless the future was cancelled first, and completes the future with its result or
 * its exception.
 */
class CompleterTask(
    private val isDone: AtomicBoolean,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val block: Function0<*>,
) : Runnable {
    override fun run() {
        if (isDone.get()) return
        try {
            completer.set(block())
        } catch (t: Throwable) {
            completer.setException(t)
        }
    }
}
