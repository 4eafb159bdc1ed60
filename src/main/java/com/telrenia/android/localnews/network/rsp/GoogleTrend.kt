/*
 * Describes one trending keyword as Gson decodes it, with its counts and an optional news item.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a field missing from the JSON keeps its empty, zero or null
 * value.
 */
class GoogleTrend(
    @SerializedName("keywords")
    val keywords: String = "",
    @SerializedName("hot")
    val hot: Int = 0,
    @SerializedName("search_count")
    val searchCount: Int = 0,
    @SerializedName("search_count_change")
    val searchCountChange: String = "",
    @SerializedName("news_info")
    val newsInfo: News? = null,
)
