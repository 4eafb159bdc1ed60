// Stand-in for billing-ktx's internal product-details listener under its shrunk name (pay/QueryProductDetails): completes the deferred with the details Play returned.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

class e_2 : ProductDetailsResponseListener {
    @JvmField
    var a: CompletableDeferred<Any?>? = null

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        a?.complete(productDetailsList)
    }
}
