package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName as b_2

/**
 * newsInfo may be null; preData and nextData default to zero.
 */
data class HistoryNewsItem(
    @b_2("news_info")
    val newsInfo: News? = null,
    @b_2("pre_data")
    val preData: Int = 0,
    @b_2("next_data")
    val nextData: Int = 0,
)
