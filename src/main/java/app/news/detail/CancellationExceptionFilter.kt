/*
 * Returns true only for a CancellationException, so request options can single out cancelled
 * requests.
 */
package app.news.detail

import api.ErrorFilter
import java.util.concurrent.CancellationException

class CancellationExceptionFilter : ErrorFilter {
    override fun filter(e: Throwable): Boolean {
        return e is CancellationException
    }

}
