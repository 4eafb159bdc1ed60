// Stands in for kotlinx.coroutines' AbstractCoroutine (shrunk into the app), with the hooks the app's copy of its scope coroutine overrides under their shrunk names.
package xn

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

abstract class a<in T>(parentContext: CoroutineContext, initParentJob: Boolean) : Continuation<T> {
    override val context: CoroutineContext = parentContext

    /** isScopedCoroutine */
    open fun S(): Boolean = false

    /** afterCompletion: told of the final state. */
    open fun y(o: Any?) {}

    /** afterResume: told of the state this coroutine was resumed with. */
    open fun z(o: Any?) {
        y(o)
    }

    override fun resumeWith(result: Result<T>) {
        val cause = result.exceptionOrNull()
        z(if (cause != null) a0_2.b(cause) else result.getOrNull())
    }
}
