package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * city2 is the only nullable field; city and step have no b_2 tag.
 */
data class NewsReq(
    val city: String,
    @b_2("page_no")
    val pageKey: Int,
    @b_2("page_size")
    val pageSize: Int,
    val step: Int,
    val city2: String?
)
