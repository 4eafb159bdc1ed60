package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName as b_2

/**
 * points and price are nullable strings here, unlike the Int points fields in MallGoodsItem.
 */
data class ExchangeRecordItem(
    @b_2("id")
    val id: Long,
    @b_2("item_id")
    val itemId: String,
    @b_2("name")
    val name: String?,
    @b_2("image")
    val image: String?,
    @b_2("points")
    val points: String?,
    @b_2("type")
    val type: RedemptionType,
    @b_2("award_code")
    val awardCode: String?,
    @b_2("create_time")
    val createTime: Long,
    @b_2("audit_status")
    val auditStatus: RedemptionStatus,
    @b_2("price")
    val price: String?,
    @b_2("vip_days")
    val vipDays: Int
)
