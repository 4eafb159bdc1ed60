/*
 * Gson-mapped share count for one news item; optTime defaults to the current time in whole
 * seconds, and publishTime defaults to 0.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class SessionShareNews(
    @SerializedName("news_id")
    val newsId: Long,
    @SerializedName("count")
    var count: Int,
    @SerializedName("publish_time")
    var publishTime: Long = 0,
    @SerializedName("opt_time")
    var optTime: Long = System.currentTimeMillis() / 1000
)
