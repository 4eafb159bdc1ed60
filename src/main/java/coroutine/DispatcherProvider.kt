package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that background work in the app's merged callbacks runs on.
 */
object DispatcherProvider {
    val background: CoroutineDispatcher
        get() = Dispatchers.Default
}
