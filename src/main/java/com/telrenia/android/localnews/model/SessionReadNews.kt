/*
 * A Gson-mapped record of a news item with a count, publish time and read time.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class SessionReadNews(
    @SerializedName("news_id")
    val newsId: Long,
    @SerializedName("count")
    var count: Int,
    @SerializedName("publish_time")
    var publishTime: Long = 0L,
    @SerializedName("read_time")
    var readTime:Long = System.currentTimeMillis()/1000
) {
}
