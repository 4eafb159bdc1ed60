package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeLineNews(
    @b_2("publish_time")
    val publishTime: Long,
    @b_2("title")
    val title: String,
    @b_2("news_id")
    val newsId: Long,
    @b_2("img")
    val img: String,
    @b_2("copyrighted")
    var copyrighted: Int = 0,
    @b_2("link_url")
    var linkUrl: String = "",
) {
    /**
     * No-argument form stamps the current time and leaves title, image and id empty or zero, so it
     * is not a real news item.
     */
    constructor() : this(System.currentTimeMillis(), "", 0L, "")

    val formattedPublishTime: String
        get() {
            val date = Date(publishTime)
            // A new formatter on each read, since SimpleDateFormat is not thread-safe. Output is
            // 12-hour time with AM/PM and an English month, in the device's default time zone.
            val dateFormat = SimpleDateFormat("h:mm a MMM d, yyyy", Locale.ENGLISH)
            return dateFormat.format(date)
        }

    val isCopyrighted: Boolean
        get() = copyrighted == 1

    fun showCustomTab(): Boolean = !isCopyrighted
}
