/*
 * Describes one local service entry and maps the snake_case JSON keys jump_url and order_num.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class LocalService(
    val id: Int,
    val name: String,
    val icon: String,
    @SerializedName("jump_url")
    val jumpUrl: String,
    @SerializedName("order_num")
    val orderNum: Int,
)
