// Stand-in for billing-ktx's internal purchases listener under its shrunk name (pay/QueryInAppPurchases, pay/QuerySubsPurchases): carries the query's params and completes its deferred with the purchases Play returned.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

class q_2(@JvmField val b: QueryPurchasesParams) : PurchasesResponseListener {
    @JvmField
    val a = CompletableDeferred<List<Purchase>>()

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        a.complete(purchases)
    }
}
