/*
 * Gson-mapped pair of a news id and its title.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class CalendarRankNews(
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("title") val title: String
)
