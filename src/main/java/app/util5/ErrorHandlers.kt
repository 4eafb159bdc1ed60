package app.util5

import kotlinx.coroutines.CoroutineExceptionHandler

/*
 * The app's coroutine exception handler (AppScopes.handler, which reports to crash reporting)
 * under the names its callers use.
 */

val CoroutineErrorHandler: CoroutineExceptionHandler
    get() = AppScopes.handler

val AppExceptionHandler: CoroutineExceptionHandler
    get() = AppScopes.handler

object ScopeErrorHandler {
    val instance: CoroutineExceptionHandler
        get() = AppScopes.handler
}
