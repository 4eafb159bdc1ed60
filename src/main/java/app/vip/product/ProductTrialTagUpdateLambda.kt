/*
 * Runs as a one-step coroutine body that updates a product's call-to-action and the free-trial tag
 * from the product's trial days. create rebuilds the instance with the same captured product,
 * fragment, binding and text for each completion, and invoke runs it straight away. invokeSuspend
 * writes the action text onto the product object itself and sets the trial text in both branches.
 * It ends by asking the fragment to refresh the yearly state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vip.product

import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct
import com.telrenia.android.localnews.ui.vip.ProductFragment
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ui.binding.ProductBinding

internal class ProductTrialTagUpdateLambda(
    private val product: SubscriptionProduct,
    private val fragment: ProductFragment,
    private val binding: ProductBinding,
    private val trialText: String,
    continuation: Continuation<Unit>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ProductTrialTagUpdateLambda(
            product,
            fragment,
            binding,
            trialText,
            completion as Continuation<Unit>
        )
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ProductTrialTagUpdateLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Any nonzero trialDay, including a negative one, counts as a trial. For example, 7 shows
        // the tag with the free-trial string, while 0 hides it and uses the subscribe string.
        if (product.trialDay != 0) {
            product.actionText = fragment.getString(R.string.App_Week_FreeTrial)
            binding.trialText.text = trialText
            binding.tagFreeTrial.visibility = View.VISIBLE
        } else {
            product.actionText = fragment.getString(R.string.App_Subscribe_Content20)
            binding.tagFreeTrial.visibility = View.GONE
            binding.trialText.text = trialText
        }
        fragment.updateYearlyState()
        return Unit
    }
}
