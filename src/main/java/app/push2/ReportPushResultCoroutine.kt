/*
 * Provides an api.ErrorFilter that matches java.util.concurrent.CancellationException, including
 * subclasses, through an is-check.
 */
package app.push2

import java.util.concurrent.CancellationException

class ReportPushResultCoroutine {

    // Matches only cancellation errors.
    class CancellationFilter : api.ErrorFilter {
        override fun filter(e: Throwable) = e is CancellationException
    }
}
