package app.util

import app.util5.AppScopes
import kotlinx.coroutines.CoroutineExceptionHandler

/** The app's coroutine exception handler (AppScopes.handler) under the name some callers use. */
object CoroutineHandlers {
    val exceptionHandler: CoroutineExceptionHandler
        get() = AppScopes.handler
}
