/*
 * Holds a user's subscription state, which Gson parses from snake_case JSON keys, and answers VIP
 * and expiry questions from it. Both the expiry check and the displayed date treat
 * totalExpiredTime as seconds since the epoch.
 */
package com.telrenia.android.localnews.network.rsp.pay

import android.content.Context
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.R
import com.google.gson.annotations.SerializedName
import app.util5.DateUtils

data class UserPower(
    @SerializedName("subscription_status") val status: Int,
    @SerializedName("is_vip") var vip: Int,
    @SerializedName("vip_expire_time") val expireTime: Long,
    @SerializedName("vip_left_second") var expireDuration: Long,
    val tried: Int,
    @SerializedName("life_time_flag") val lifeTimeVip: Int,
    @SerializedName("item_id") val itemId: String,
    @SerializedName("month_type") val monthType: Int,
    @SerializedName("total_expire_time") val totalExpiredTime: Long,
    @SerializedName("exchange_item_name") val exchangeName: String,
    @SerializedName("expire_status") val expiredStatus: Int
) {
    private var syncTime = 0L

    /**
     * Only the exact value 1 counts as VIP; 0, 2 or any other value gives false.
     */
    fun isVip(): Boolean {
        return 1 == vip
    }

    /**
     * Example: a corrected time of 1,700,000,000,500 ms becomes 1,700,000,000 s, so it is not
     * expired when totalExpiredTime is 1,700,000,000, because equality still counts as active.
     */
    fun isExpired(): Boolean {
        // current time in milliseconds against the expiry time in seconds
        return DateSyncInterceptor.getCorrectedTime() / 1000 > totalExpiredTime
    }

    /**
     * Scales the seconds value by 1000 to milliseconds before formatting it into the
     * App_Subscribe_Content4 string.
     */
    fun showFormatterExpiredTime(context: Context): String =
        context.getString(R.string.App_Subscribe_Content4, DateUtils.formatDateIso(totalExpiredTime * 1000))

    /**
     * Stricter than isVip: a VIP with zero seconds left gives false.
     */
    fun isSubVip(): Boolean{
        return vip == 1 &&  expireDuration != 0L
    }
}
