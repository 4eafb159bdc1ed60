/*
 * Error filter that matches cancellation exceptions and no other throwable.
 */
package app.chat2

import api.ErrorFilter

import java.util.concurrent.CancellationException

class CancellationFilter : ErrorFilter {
    override fun filter(e: Throwable) = e is CancellationException
}
