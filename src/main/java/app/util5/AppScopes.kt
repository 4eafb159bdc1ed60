/*
 * Holds two app-wide scopes sharing one NewsExceptionHandler, each with its own SupervisorJob so a
 * failing child is reported without cancelling siblings.
 */
package app.util5

import com.facebook.bolts.Task
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScopes {
    @JvmField
    val handler = NewsExceptionHandler(CoroutineExceptionHandler.Key)
    @JvmField
    val defaultScope = CoroutineScope(
        handler + SupervisorJob() + Dispatchers.Default
    )

    @JvmField
    val ioScope = CoroutineScope(
        handler + SupervisorJob() + Dispatchers.Main
    )

    fun runAfterDelay(
        delay: Long,
        onEnd: Function0<Unit>
    ) {
        try {
            // A zero or negative delay runs onEnd at once on the calling thread; otherwise it runs
            // later on the UI thread executor.
            if (delay <= 0L) {
                onEnd()
            } else {
                Task.delay(delay).continueWith(SeekBarChangeListener(onEnd), Task.UI_THREAD_EXECUTOR)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
