/*
 * Runs as a one-step coroutine body that sets the title text and resets the weekly product's
 * action text to the subscribe string, then asks the fragment to refresh the weekly state. create
 * copies the captured binding, title and fragment onto a new instance for each completion. invoke
 * runs that instance's invokeSuspend straight away with a success result, whose value is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vip.product

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.vip.ProductFragment
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ui.binding.ProductBinding

internal class ProductTitleUpdateLambda(
    private val binding: ProductBinding,
    private val title: String,
    private val fragment: ProductFragment,
    continuation: Continuation<Unit?>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ProductTitleUpdateLambda(binding, title, fragment, completion as Continuation<Unit?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit?>): Any? {
        return (create(scope, completion) as ProductTitleUpdateLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The title is always set, even when weeklyProduct is null.
        binding.titleText.text = title
        // Unlike the trial-based updates, this uses the subscribe string with no check on trial
        // days.
        fragment.weeklyProduct?.actionText = fragment.getString(R.string.App_Subscribe_Content20)
        // Runs even when weeklyProduct is null and no actionText was set.
        fragment.updateWeeklyState()
        return Unit
    }
}
