package app.util5

import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

object AppScopes {
    /**
     * One handler sends uncaught exceptions from both scopes to crash reporting.
     */
    val handler = NewsExceptionHandler(CoroutineExceptionHandler.Key)
    val defaultScope = CoroutineScope(
        handler + xn.r2_2.a() + xn.z0_2.b
    )

    val ioScope = CoroutineScope(
        handler + xn.r2_2.a() + co.s_2.a
    )

    fun runAfterDelay(
        delay: Long,
        onEnd: Function0<Unit>
    ) {
        try {
            // A non-positive delay runs onEnd at once on the caller's thread. Throwables are
            // printed, not rethrown.
            if (delay <= 0L) {
                onEnd()
            } else {
                d5.h.c(delay).b(SeekBarChangeListener(onEnd), d5.h.f)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
