/*
 * Describes one coupon: id, name and icon use their own names as JSON keys, and the other fields
 * use snake_case keys.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class CouponModel(
    val id: Int,
    val name: String,
    val icon: String,
    @SerializedName("cover_url") val coverUrl: String,
    @SerializedName("jump_url") val jumpUrl: String,
    @SerializedName("order_num") val orderNum: Int
)
