package util

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs an exception that escapes a coroutine of a view's own scope, instead of crashing the app.
 */
object ScopeExceptionHandler : CoroutineExceptionHandler by CoroutineExceptionHandler({ _, throwable ->
    Log.w("ScopeExceptionHandler", "uncaught in scope", throwable)
})
