/*
 * Runs as a one-step coroutine body that swaps the fragment's loading view for its content view.
 * create wraps the same fragment in a new instance for each completion, and invoke runs it at
 * once. invokeSuspend returns the binding it used rather than Unit, so the result is null when the
 * fragment has no binding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vip.product

import android.view.View
import com.telrenia.android.localnews.ui.vip.ProductFragment
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ui.binding.ProductBinding

internal class ShowProductLoadingLambda(
    private val fragment: ProductFragment,
    continuation: Continuation<Unit>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ShowProductLoadingLambda(fragment, completion as Continuation<Unit>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ShowProductLoadingLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A null binding passes this nullable cast, and the visibility changes are then skipped
        // instead of throwing.
        val binding = fragment.binding as ProductBinding?
        binding?.let {
            it.clLoading.visibility = View.GONE
            it.clContent.visibility = View.VISIBLE
        }
        return binding
    }
}
