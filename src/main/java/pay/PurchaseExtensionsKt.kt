/*
 * Helpers on billing library types: price and offer-token lookups on ProductDetails subscription
 * offers, a readable text for a BillingResult, and field reads from a Purchase's JSON.
 */
package pay

import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult as i
import com.android.billingclient.api.ProductDetails as m_2
import org.json.JSONObject

/**
 * 返回第一个非免费价格阶段的格式化价格
 */

fun m_2.getFirstNonFreePrice(): String {
    // Scans offers, then phases, in order and returns the price of the first phase that is not free.
    // Returns empty if there are no offers or no such phase.
    val offerDetails = this.subscriptionOfferDetails ?: return ""
    for (offerDetail in offerDetails) {
        for (phase in offerDetail.pricingPhases.pricingPhaseList) {
            if (phase.priceAmountMicros != 0L) return phase.formattedPrice
        }
    }
    return ""
}

/**
 * Only the first offer counts. A null or empty list, or an empty token, gives an empty string.
 */
fun m_2.getOfferTokenOrEmpty(): String {
    val h = subscriptionOfferDetails
    if (h.isNullOrEmpty()) return ""
    val token = h[0].offerToken
    return if (!TextUtils.isEmpty(token)) token else ""
}


// ==================== BillingResult 扩展函数 ====================

/**
 * 将 BillingResult 转换为可读的描述
 */
fun i.getResponseDescription(): String {
    // Codes missing from the table fall back to their number, so 9 gives "9".
    val responseCodeDesc = when (this.responseCode) {
        -3 -> "SERVICE_TIMEOUT"
        -2 -> "FEATURE_NOT_SUPPORTED"
        -1 -> "SERVICE_DISCONNECTED"
        0 -> "OK"
        1 -> "USER_CANCELED"
        2 -> "SERVICE_UNAVAILABLE"
        3 -> "BILLING_UNAVAILABLE"
        4 -> "ITEM_UNAVAILABLE"
        5 -> "DEVELOPER_ERROR"
        6 -> "ERROR"
        7 -> "ITEM_ALREADY_OWNED"
        8 -> "ITEM_NOT_OWNED"
        12 -> "NETWORK_ERROR"
        else -> this.responseCode.toString()
    }
    // For example, code 1 with debug message "x" yields " code: 1", then a newline and tab, then
    // "debug message: x USER_CANCELED".
    return StringBuilder(" code: ").append(this.responseCode).append("\n\tdebug message: ").append(this.debugMessage).append(" ").append(responseCodeDesc).toString()
}

// ==================== Purchase 扩展函数 ====================

/**
 * 读取 Purchase 的各项信息
 */
fun Purchase.logPurchaseDetails() {
    TextUtils.isEmpty(orderId)
    // JSONObject throws JSONException if originalJson is not valid JSON, while the opt calls below
    // return defaults for missing keys instead of throwing.
    val json = JSONObject(originalJson)
    val purchaseTimeTs: Long = json.optLong("purchaseTime")
    val packageNameVal: String = json.optString("packageName")
    val purchaseTokenVal: String = purchaseToken
    val products = this.products
    // Missing keys default to quantity 1 and acknowledged true.
    val quantityVal: Int = json.optInt("quantity", 1)
    val isAcknowledgedVal: Boolean = json.optBoolean("acknowledged", true)
    purchaseState
    val purchaseStateVal: Int = purchaseState
    if (purchaseStateVal != 0 && purchaseStateVal != 1 && purchaseStateVal != 2) {
        purchaseStateVal.toString()
    }
    products.toString()
}
