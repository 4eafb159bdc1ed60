/*
 * Describes one news media source as mapped from JSON keys by Gson, with location, ordering,
 * recommendation and follow fields. Follow state lives in two places: the constructor var follow
 * and the body var followStatus, which getFollowValue reads. getContentSame checks only identity
 * and follow. isOriginContentChange checks the server-supplied descriptive fields and ignores
 * follow state, locale, insertTime, mediaType and hideLine, so callers can tell a follow toggle
 * apart from a content change.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class NewsMedia(
    @SerializedName("media_id")
    val mediaId: Int,          // 新闻媒体ID

    @SerializedName("name")
    val mediaName: String = "",     // 媒体名称

    @SerializedName("category_top_id")
    val categoryTopId: Int,   // 新闻媒体一级分类ID

    @SerializedName("category_id")
    val categoryId: Int,       // 新闻分类ID

    @SerializedName("icon_url")
    val iconUrl: String = "",       // 图标url

    @SerializedName("home_url")
    val homeUrl: String = "",       // 主页url

    @SerializedName("about")
    val about: String = "",         // 简介

    @SerializedName("contact")
    val contact: String = "",       // 联系方式

    @SerializedName("order_num")
    val orderNum: Int,         // 排序

    @SerializedName("recommend")
    val recommend: Int,        // 推荐标签

    @SerializedName("recommend_order_num")
    val recommendOrderNum: Int,// 推荐排序

    @SerializedName("show_flag")
    val showFlag: Int,         // 是否显示

    var follow: Int,           // 是否被关注

    val locale: String = "",      // 语言

    @SerializedName("follow_time")
    var insertTime: String = "",            // 插入时间

    @SerializedName("area1")
    val country: String = "",

    @SerializedName("area2")
    val province: String = "",

    @SerializedName("area3")
    val city: String = "",

    @SerializedName("category_recommend")
    val categoryRecommend: Int,     // 分类推荐

    @SerializedName("status")
    val status: Int,

    @SerializedName("sequence")
    val sequence: Int,             // 排序

    @SerializedName("language")
    val language: String,           // 语言

    @SerializedName("media_type")
    val mediaType: Int               // 媒体类型
) {
    // True only when both mediaId and follow match; followStatus is not compared, so the same id
    // with follow 1 versus 0 gives false.
    fun getContentSame(newsMedia: NewsMedia): Boolean {
        return mediaId == newsMedia.mediaId && follow == newsMedia.follow
    }

    // Maps followStatus to 0 or 1: exactly 1 gives 1, and any other value such as 2 or -1 gives 0.
    fun getFollowValue(): Int {
        return if (followStatus == 1) 1 else 0
    }

    // Declared in the body, so this and hideLine are left out of the data class equals, hashCode
    // and copy; a copy() starts with followStatus 0 and hideLine false.
    @SerializedName("follow_status")
    var followStatus: Int = 0
    // 分割线是否隐藏
    var hideLine: Boolean = false

    /**
     * 是否原始内容发生变化
     */
    fun isOriginContentChange(other: NewsMedia): Boolean {
        // Changing only follow from 0 to 1 falls through every check and returns false, whereas a
        // new iconUrl returns true at its own check.
        if (mediaId != other.mediaId) return true
        if (mediaName != other.mediaName) return true
        if (categoryTopId != other.categoryTopId) return true
        if (categoryId != other.categoryId) return true
        if (iconUrl != other.iconUrl) return true
        if (homeUrl != other.homeUrl) return true
        if (about != other.about) return true
        if (contact != other.contact) return true
        if (orderNum != other.orderNum) return true
        if (recommend != other.recommend) return true
        if (recommendOrderNum != other.recommendOrderNum) return true
        if (showFlag != other.showFlag) return true
        if (country != other.country) return true
        if (province != other.province) return true
        if (city != other.city) return true
        if (status != other.status) return true
        if (sequence != other.sequence) return true
        if (categoryRecommend != other.categoryRecommend) return true
        if (language != other.language) return true

        return false
    }

    // Leaves categoryRecommend, status, sequence, mediaType, followStatus and hideLine out of the
    // text.
    override fun toString(): String {
        return "NewsMedia(mediaId=$mediaId, mediaName='$mediaName', categoryTopId=$categoryTopId, " +
            "categoryId=$categoryId, iconUrl='$iconUrl', homeUrl='$homeUrl', about='$about', " +
            "contact='$contact', orderNum=$orderNum, recommend=$recommend, " +
            "recommendOrderNum=$recommendOrderNum, showFlag=$showFlag, country='$country', " +
            "province='$province', city='$city', follow=$follow, locale='$locale', " +
            "insertTime='$insertTime', language='$language')"
    }
}
