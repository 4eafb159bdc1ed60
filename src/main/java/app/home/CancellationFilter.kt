/*
 * Treats an error as filtered only when it is a java.util.concurrent CancellationException.
 */
package app.home

import api.ErrorFilter
import java.util.concurrent.CancellationException

class CancellationFilter : ErrorFilter {
    override fun filter(error: Throwable): Boolean {
        return error is CancellationException
    }
}
