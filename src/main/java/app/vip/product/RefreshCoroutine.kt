@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vip.product

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Result
import ui.binding.ProductBinding

/**
 * The body has no suspension point, so it finishes in a single invokeSuspend call.
 */
internal class RefreshCoroutine(
    private val container : ProductBinding,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown before the views are touched.
        result.throwOnFailure()
        container.motionLayout.transitionToEnd()
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = RefreshCoroutine(container, completion as Continuation<Any?>)
        return instance
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke builds a fresh instance, so repeated launches share no state.
        val instance = create(p1, p2 as Continuation<*>)as RefreshCoroutine
        return instance.invokeSuspend(Result.success(Unit))
    }
}
