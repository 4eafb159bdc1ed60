package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

data class NewestReq(
    @b_2("token")
    var token: String,
    @b_2("hot_flag")
    val hotFlag: Int,
    @b_2("max_create_time")
    val maxCreateTime: Long
)
