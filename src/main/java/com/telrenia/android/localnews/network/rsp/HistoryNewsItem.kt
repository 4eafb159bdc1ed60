/*
 * Carries one history news entry with its pre_data and next_data integers, each zero when the JSON
 * leaves it out.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class HistoryNewsItem(
    @SerializedName("news_info")
    val newsInfo: News? = null,
    @SerializedName("pre_data")
    val preData: Int = 0,
    @SerializedName("next_data")
    val nextData: Int = 0,
)
