/*
 * Sends uncaught coroutine exceptions to CrashReporter as NewsCoroutineError; AppScopes builds it
 * with CoroutineExceptionHandler.Key.
 */
package app.util5

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class NewsExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CrashReporter.recordThrowable("NewsCoroutineError", exception)
    }
}
