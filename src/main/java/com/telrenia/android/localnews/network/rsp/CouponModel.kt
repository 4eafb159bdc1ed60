package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are non-null with no defaults; only some carry a key annotation.
 */
data class CouponModel(
    val id: Int,
    val name: String,
    val icon: String,
    @b_2("cover_url") val coverUrl: String,
    @b_2("jump_url") val jumpUrl: String,
    @b_2("order_num") val orderNum: Int
)
