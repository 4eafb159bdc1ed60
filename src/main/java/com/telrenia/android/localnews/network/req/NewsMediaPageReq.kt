package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

data class NewsMediaPageReq(
    @b_2("media_id")
    val media_id: Int,
    @b_2("page_no")
    val pageKey: Int,
    @b_2("page_size")
    val pageSize: Int
)
