// Stand-in for billing-ktx's internal consume listener under its shrunk name (pay/ConsumePurchaseLambda): completes the deferred it is given.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

class d_2 : ConsumeResponseListener {
    @JvmField
    var a: CompletableDeferred<BillingResult>? = null

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        a?.complete(billingResult)
    }
}
