// Stand-in for billing-ktx's internal acknowledge listener under its shrunk name (pay/AcknowledgeSubscriptionLambda): completes the deferred it is given.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

class f_2 : AcknowledgePurchaseResponseListener {
    @JvmField
    var a: CompletableDeferred<BillingResult>? = null

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        a?.complete(billingResult)
    }
}
