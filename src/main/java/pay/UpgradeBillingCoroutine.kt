package pay

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Upgrades a subscription from [oldSku] to the products in [skuList].
 *
 * Queries the subscription purchases to find an acknowledged, purchased purchase of [oldSku],
 * then launches a Google Play billing flow that replaces it.
 * Throws [IllegalArgumentException] if the found purchase token is empty.
 *
 * @param queryParams parameters of the subscription purchases query
 * @param oldSku the product id of the subscription being upgraded
 * @param oldPurchaseRef receives the purchase token of the subscription being upgraded
 * @param skuList product details params of the replacement subscription
 * @param activity active [FragmentActivity] used to launch the billing flow
 */
internal suspend fun upgradeSubscription(
    queryParams: QueryPurchasesParams,
    oldSku: String,
    oldPurchaseRef: Ref.ObjectRef<String?>,
    skuList: List<BillingFlowParams.ProductDetailsParams>,
    activity: FragmentActivity,
) {
    // Find the active purchase of oldSku by querying subscriptions.
    val subsPurchasesResult = withContext(Dispatchers.IO) {
        querySubsPurchases(queryParams)
    }

    subsPurchasesResult.billingResult.getResponseDescription()

    // On any response other than OK, this returns without launching a flow or reporting failure.
    if (subsPurchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        val mPurchasesList = subsPurchasesResult.purchasesList

        // The first matching purchase wins, and the loop stops there, so later matches are never
        // considered.
        for (it in mPurchasesList) {
            it.toString()
            it.logPurchaseDetails()
            // Pending or unacknowledged purchases are skipped, even if they contain oldSku.
            if (it.isAcknowledged
                && it.purchaseState == Purchase.PurchaseState.PURCHASED
                && it.products.contains(oldSku)
            ) {
                // The token goes into the caller's ref, so the caller can read which purchase is
                // being replaced after this returns.
                oldPurchaseRef.element = it.purchaseToken
                break
            }
        }

        // If no purchase matched and the ref held no token, nothing is launched and no error is
        // raised.
        oldPurchaseRef.element?.let { oldPurchaseToken ->
            val hasOldPurchaseToken = TextUtils.isEmpty(oldPurchaseToken).not()
            val hasOldPurchaseId = TextUtils.isEmpty(null).not()
            // Google Play requires exactly one of the old subscription's purchase token
            // or original transaction id, not both.
            require(!hasOldPurchaseToken || !hasOldPurchaseId) {
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            }
            // hasOldPurchaseId is always false because TextUtils.isEmpty(null) is true, so this
            // fails only when the token is empty.
            require(hasOldPurchaseToken || hasOldPurchaseId) {
                "Old SKU purchase information(token/id) or original external transaction id must be provided."
            }

            val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldPurchaseToken)
                .build()

            // Build the billing flow for the upgrade.
            val billingFlowParamsBuilder = BillingFlowParams.newBuilder().apply {
                setObfuscatedAccountId(BillingClientWrapper.getObfuscatedUserId())
                setProductDetailsParamsList(skuList)
                setSubscriptionUpdateParams(subscriptionUpdateParams)
            }
            // Launch Google Play purchase flow.
            withContext(Dispatchers.Main) {
                // Play Billing launches its flow from the UI thread, hence the switch to Main.
                upgradeLaunch(activity, billingFlowParamsBuilder.build())
            }
        }
    }
}
