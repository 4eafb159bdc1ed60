package pay

import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

/**
 * Returns the user's current subscription purchases from Google Play.
 *
 * Used inside [upgradeSubscription] to locate the purchase that needs to be replaced.
 *
 * @return [PurchasesResult] containing the subscription purchases
 */
internal suspend fun querySubsPurchases(queryParams: QueryPurchasesParams): PurchasesResult =
    BillingClientWrapper.billingClient.queryPurchasesAsync(queryParams)
