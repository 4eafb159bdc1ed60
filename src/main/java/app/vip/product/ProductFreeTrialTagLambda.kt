/*
 * Runs as a one-step coroutine body that refreshes the yearly product's free-trial display. create
 * builds a fresh instance with the same captured binding, text, duration info and fragment for
 * each new completion. invoke runs that instance's invokeSuspend at once with a success result,
 * and the result is ignored. invokeSuspend never suspends: it sets the trial text, shows or hides
 * the free-trial tag depending on whether duration info is present, picks the matching action
 * text, then asks the fragment to refresh the yearly state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vip.product

import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.vip.ProductFragment
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ui.binding.ProductBinding

internal class ProductFreeTrialTagLambda(
    private val binding: ProductBinding,
    private val trialText: String,
    private val durationInfo: ProductionDurationInfo?,
    private val fragment: ProductFragment,
    continuation: Continuation<Unit>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ProductFreeTrialTagLambda(
            binding,
            trialText,
            durationInfo,
            fragment,
            completion as Continuation<Unit>
        )
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as ProductFreeTrialTagLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        binding.trialText.text = trialText
        if (durationInfo != null) {
            binding.tagFreeTrial.visibility = View.VISIBLE
            fragment.yearlyProductItem?.actionText = fragment.getString(R.string.App_Week_FreeTrial)
        } else {
            binding.tagFreeTrial.visibility = View.GONE
            fragment.yearlyProductItem?.actionText = fragment.getString(R.string.App_Subscribe_Content20)
        }
        // Runs in both branches and after actionText is assigned, even when yearlyProductItem is
        // null and no text was set.
        fragment.updateYearlyState()
        return Unit
    }
}
