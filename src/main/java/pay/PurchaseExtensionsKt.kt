package pay

import android.text.TextUtils
import androidx.fragment.app.f0_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.i
import com.android.billingclient.api.m_2

/**
 * 返回第一个非免费价格阶段的格式化价格
 */

fun m_2.getFirstNonFreePrice(): String {
    // Scans offers, then phases, in order and returns a from the first phase whose b is not 0.
    // Returns empty if there are no offers or no such phase.
    val offerDetails = this.h ?: return ""
    for (offerDetail in offerDetails) {
        for (phase in offerDetail.b.a) {
            if (phase.b != 0L) return phase.a
        }
    }
    return ""
}

fun m_2.getOfferTokenOrEmpty(): String {
    // Only the first offer's token is used; a null or empty token becomes an empty string.
    if (h.isNullOrEmpty()) return ""
    val token = h[0].a
    return if (!TextUtils.isEmpty(token)) token else ""
}


// ==================== BillingResult 扩展函数 ====================

/**
 * 将 BillingResult 转换为可读的描述
 */
fun i.getResponseDescription(): String {
    // Codes not listed fall back to their number, e.g. 13 gives "13".
    val responseCodeDesc = when (this.a) {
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
        else -> this.a.toString()
    }
    return f0_2.k(this.a, "\n\tdebug message: ", this.b, " code: ", " ").append(responseCodeDesc).toString()
}

// ==================== Purchase 扩展函数 ====================

/**
 * 读取 Purchase 的各项信息
 */
fun Purchase.logPurchaseDetails() {
    TextUtils.isEmpty(c.optString("orderId"))
    val json = c
    val purchaseTimeTs: Long = json.optLong("purchaseTime")
    val packageNameVal: String = json.optString("packageName")
    val purchaseTokenVal: String = c()
    val products = a()
    // A missing quantity defaults to 1, and a missing acknowledged flag defaults to true.
    val quantityVal: Int = json.optInt("quantity", 1)
    val isAcknowledgedVal: Boolean = json.optBoolean("acknowledged", true)
    b()
    val purchaseStateVal: Int = b()
    // Any state other than 0, 1 or 2 is converted to text.
    if (purchaseStateVal != 0 && purchaseStateVal != 1 && purchaseStateVal != 2) {
        purchaseStateVal.toString()
    }
    products.toString()
}
