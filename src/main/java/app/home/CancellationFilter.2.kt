package app.home

import api.ErrorFilter
import java.util.concurrent.CancellationException

class CancellationFilter : ErrorFilter {
    /**
     * Kotlin coroutine cancellation uses this same exception class, so it is matched too.
     */
    override fun filter(e: Throwable): Boolean {
        return e is CancellationException
    }
}
