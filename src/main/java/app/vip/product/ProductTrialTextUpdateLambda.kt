/*
 * Runs as a one-step coroutine body that sets a product's action text from its trial days and puts
 * the given text into the title view. create makes a fresh instance per completion, and invoke
 * calls its invokeSuspend directly with a success result. The fragment's weekly state is refreshed
 * afterwards in every case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vip.product

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct
import com.telrenia.android.localnews.ui.vip.ProductFragment
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ui.binding.ProductBinding

internal class ProductTrialTextUpdateLambda(
    private val product: SubscriptionProduct,
    private val fragment: ProductFragment,
    private val binding: ProductBinding,
    private val trialText: String,
    continuation: Continuation<Unit>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ProductTrialTextUpdateLambda(
            product,
            fragment,
            binding,
            trialText,
            completion as Continuation<Unit>
        )
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ProductTrialTextUpdateLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only the action text depends on trialDay. A value of 3 gives the free-trial string and 0
        // gives the subscribe string, while the title gets trialText either way.
        if (product.trialDay != 0) {
            product.actionText = fragment.getString(R.string.App_Week_FreeTrial)
            binding.titleText.text = trialText
        } else {
            product.actionText = fragment.getString(R.string.App_Subscribe_Content20)
            binding.titleText.text = trialText
        }
        fragment.updateWeeklyState()
        return Unit
    }
}
