/*
 * Accepts only CancellationException and its subclasses, marking coroutine cancellation as a
 * filtered error.
 */
package app.popup

import java.util.concurrent.CancellationException
import api.ErrorFilter

class CancellationFilter : ErrorFilter {
    override fun filter(throwable: Throwable): Boolean {
        return throwable is CancellationException
    }
}
