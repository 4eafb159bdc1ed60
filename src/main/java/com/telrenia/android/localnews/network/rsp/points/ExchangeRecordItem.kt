/*
 * Holds one redemption record that Gson decodes by mapping snake_case JSON keys onto properties.
 * Points and price arrive as nullable strings, and type and audit status decode into
 * RedemptionType and RedemptionStatus.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class ExchangeRecordItem(
    @SerializedName("id")
    val id: Long,
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("points")
    val points: String?,
    @SerializedName("type")
    val type: RedemptionType,
    @SerializedName("award_code")
    val awardCode: String?,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("audit_status")
    val auditStatus: RedemptionStatus,
    @SerializedName("price")
    val price: String?,
    @SerializedName("vip_days")
    val vipDays: Int
)
