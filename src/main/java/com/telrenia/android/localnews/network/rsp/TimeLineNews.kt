package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeLineNews(
    @SerializedName("publish_time")
    val publishTime: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("news_id")
    val newsId: Long,
    @SerializedName("img")
    val img: String,
    @SerializedName("copyrighted")
    var copyrighted: Int = 0,
    @SerializedName("link_url")
    var linkUrl: String = "",
) {
    constructor() : this(System.currentTimeMillis(), "", 0L, "")

    val formattedPublishTime: String
        get() {
            val date = Date(publishTime)
            // Reads publishTime as epoch milliseconds and formats it in the default time zone with
            // English month names. For example, 0 gives 12:00 AM Jan 1, 1970 under UTC.
            val dateFormat = SimpleDateFormat("h:mm a MMM d, yyyy", Locale.ENGLISH)
            return dateFormat.format(date)
        }

    val isCopyrighted: Boolean
        get() = copyrighted == 1

    fun showCustomTab(): Boolean = !isCopyrighted
}
