/*
 * Data class for a read news item with its media details and last read time, parsed by Gson and
 * shown with a relative publish time.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import app.util5.timeAgo

data class ReadNews(
    @SerializedName("news_id") var newsId: Long,
    @SerializedName("title") var title: String = "",
    val type: Int = 0,
    @SerializedName("org_img_url") var orgImgUrl: String = "",
    @SerializedName("img_url") var imgUrl: String = "",
    @SerializedName("link_url") var linkUrl: String = "",
    @SerializedName("copyrighted") var copyrighted: Int = 0,
    @SerializedName("publish_time") val publishTime: Long,
    @SerializedName("obj_type") var objType: Int,
    val mediaId: Int = 0,
    var mediaName: String = "",
    var mediaIconUrl: String = "",
    var lastReadTime: Long,
    var aiNewsFlag: Int = 0,
) {
    /**
     * Not a property, so it takes no part in equals, hashCode or copy.
     */
    fun getPublish(context: Context): String = publishTime.timeAgo(context)
}
