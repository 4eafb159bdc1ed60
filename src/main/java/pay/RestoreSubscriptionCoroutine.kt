/*
 * Queries existing purchases on the IO dispatcher and restores the first one that is both
 * acknowledged and purchased, by sending its product id, package name and token to the server for
 * validation. Validation runs in a separately launched IO coroutine, so this function returns
 * before the listener hears that outcome. The listener gets restore(success, subscribed): a failed
 * billing query reports (false, false), and a successful query with nothing to restore reports
 * (true, false).
 */
package pay

import app.chat.ClientHolder
import app.network.runWithRetry
import app.util5.AppScopes
import app.util5.UpEventUtils
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.telrenia.android.localnews.ui.vip.ProductFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listener calls from the validation path run on Dispatchers.IO, not on the main thread.
 */
internal suspend fun restoreSubscription(params: QueryPurchasesParams, listener: ProductFragment.RestoreCallback) {
    withContext(Dispatchers.IO) {
        BillingClientWrapper.billingClient.queryPurchasesAsync(params)
    }.run {
        billingResult.getResponseDescription()

        val responseCode = this.billingResult.responseCode
        if (responseCode == BillingResponseCode.OK) {
            // This turns true on the first qualifying purchase and decides whether the
            // nothing-to-restore report at the end runs.
            var isSubcribeSuccess = false
            // The label lets return@loop leave the whole forEach. With [pending, acknowledged A,
            // acknowledged B], only A is validated and B is never looked at.
            run loop@{
                purchasesList.forEach { p ->
                    p.toString()
                    p.logPurchaseDetails()
                    // A purchased but unacknowledged purchase is skipped, just like a pending one.
                    if (p.isAcknowledged && p.purchaseState == Purchase.PurchaseState.PURCHASED) {

                        isSubcribeSuccess = true

                        val uploadMap = hashMapOf<String, Any>()

                        // Only the first product id is sent, and item_id is left out when the list
                        // is empty.
                        if (p.products.isNotEmpty()) {
                            uploadMap["item_id"] = p.products[0]
                        }
                        uploadMap["package_name"] = p.packageName
                        uploadMap["receipt_data"] = p.purchaseToken

                        // A new scope with AppScopes.handler, not tied to the caller, so the outer
                        // function does not wait for this request.
                        CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
                            val response = ClientHolder.instance.runWithRetry {
                                orderValidate(uploadMap)
                            }
                            // An error reports (false, true) and logs a fixed code of "500".
                            if (response.error != null) {
                                listener.restore(false, isSubcribeSuccess)

                                UpEventUtils.logEventWithParams(
                                    "SubscribePage_ResumePurchase_Fail",
                                    "Code", "500",
                                    "From", BillingClientWrapper.sourcePage
                                )
                            }
                            // This check is separate from the error check above and runs whenever
                            // a body is present.
                            response.response?.let { baseResponse ->
                                listener.restore(true, isSubcribeSuccess)
                                UpEventUtils.logEventWithParams(
                                    "SubscribePage_ResumePurchase_Success",
                                    "From", BillingClientWrapper.sourcePage,
                                    "message", this@run.billingResult.getResponseDescription()
                                )
                                BillingClientWrapper.dispatchResult(2, null)
                            }
                        }
                        return@loop
                    }
                }
            }
            // When a match was found, the listener is told only by the launched validation
            // coroutine.
            if (!isSubcribeSuccess) {
                listener.restore(true, isSubcribeSuccess)
            }
        } else {
            // A non-OK billing code is logged with its real value and description before the
            // failure is reported.
            UpEventUtils.logEventWithParams(
                "SubscribePage_ResumePurchase_Fail",
                "Code", responseCode.toString(),
                "From", BillingClientWrapper.sourcePage,
                "message", billingResult.getResponseDescription()
            )
            listener.restore(false, false)
        }
    }
}
