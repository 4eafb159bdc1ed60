/*
 * Holds a slimmer Gson-mapped media record; status, homeUrl, about and contact sit in the body,
 * outside the constructor. As a plain class, == compares references, so content comparison goes
 * through getContentSame.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class NewsMediaV2(
    @SerializedName("media_id")
    val mediaId: Int,          // 新闻媒体ID

    @SerializedName("name")
    val mediaName: String = "",     // 媒体名称

    @SerializedName("icon_url")
    val iconUrl: String = "",       // 图标url

    @SerializedName("follow_status")
    var followStatus: Int = 0,      // 是否被关注

    @SerializedName("media_type")
    var mediaType: Int = 0,          // 媒体类型

    @SerializedName("area1")
    var area1: String = "",

    var insertTime: Long = System.currentTimeMillis()          // 插入时间
) {
    @SerializedName("status")
    var status: Int = 0                  // 状态

    @SerializedName("home_url")
    var homeUrl: String = ""        // 主页url

    @SerializedName("about")
    var about: String = ""

    @SerializedName("contact")
    var contact: String = ""

    /**
     * True when mediaId and followStatus both match; names, icons and all other fields may differ.
     */
    fun getContentSame(newsMedia: NewsMediaV2): Boolean {
        return mediaId == newsMedia.mediaId && followStatus == newsMedia.followStatus
    }
}
