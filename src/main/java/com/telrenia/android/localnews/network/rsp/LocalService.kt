package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is non-null with no default, so all five must be supplied.
 */
data class LocalService(
    val id: Int,
    val name: String,
    val icon: String,
    @b_2("jump_url")
    val jumpUrl: String,
    @b_2("order_num")
    val orderNum: Int,
)
