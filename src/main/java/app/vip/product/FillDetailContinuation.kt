@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.vip.product

import com.telrenia.android.localnews.ui.vip.ProductFragment
import kotlin.coroutines.Continuation
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.Result

/**
 * Holds the suspended state of fillStoreProductDetail: label, result and the saved locals.
 */
internal class FillDetailContinuation(
    private val productFragment: ProductFragment,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var result: Any? = null
    var label: Int = 0
    var productFragment0: ProductFragment? = null
    var skuList: List<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit marks this as a resumed call, so the function continues from label
        // instead of starting over.
        label = label or Int.MIN_VALUE
        // call back into fillStoreProductDetail(...) to resume the coroutine
        return suspend { productFragment.loadProducts(skuList.orEmpty().filterIsInstance<SubscriptionProduct>()) }.startCoroutineUninterceptedOrReturn(this)
    }
}
