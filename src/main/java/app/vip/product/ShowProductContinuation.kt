/*
 * Holds the suspended state of the fragment's product-listing routine: a step label, intermediate
 * results, and the binding and product data kept across suspension points. When resumed,
 * invokeSuspend stores the incoming result, sets the label's sign bit while keeping the step in
 * its lower bits, and re-enters showProductList with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vip.product

import com.telrenia.android.localnews.ui.vip.ProductFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ui.binding.ProductBinding

// Continuation state of ProductFragment.showProduct
internal class ShowProductContinuation(
    val fragment: ProductFragment,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var label = 0

    var firstResult: Any? = null

    var secondResult: Any? = null

    var binding: ProductBinding? = null

    var productData: Any? = null

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return suspend { fragment.showProductList() }.startCoroutineUninterceptedOrReturn(this)
    }
}
