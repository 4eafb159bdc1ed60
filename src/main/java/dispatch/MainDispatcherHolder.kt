package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread coroutine dispatcher. */
object MainDispatcherHolder {
    val dispatcher: MainCoroutineDispatcher
        get() = Dispatchers.Main
}
