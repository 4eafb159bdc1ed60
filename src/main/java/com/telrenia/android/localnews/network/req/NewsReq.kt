package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * city2 is the only nullable field; city and step have no SerializedName tag.
 */
data class NewsReq(
    val city: String,
    @SerializedName("page_no")
    val pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    val step: Int,
    val city2: String?
)
