package app.home

import api.ErrorFilter
import java.util.concurrent.CancellationException

/**
 * Matches only java.util.concurrent.CancellationException. Coroutine cancellation uses the same
 * type, so cancelled requests match.
 */
class CancellationFilter : ErrorFilter {

    override fun filter(e: Throwable): Boolean {
        return e is CancellationException
    }

}
