package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property has a default, so this can be built with no arguments.
 */
class GoogleTrend(
    @b_2("keywords")
    val keywords: String = "",
    @b_2("hot")
    val hot: Int = 0,
    @b_2("search_count")
    val searchCount: Int = 0,
    @b_2("search_count_change")
    val searchCountChange: String = "",
    @b_2("news_info")
    val newsInfo: News? = null,
)
