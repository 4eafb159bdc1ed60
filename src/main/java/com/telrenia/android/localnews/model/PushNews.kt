/*
 * Holds a news push payload that Gson fills from snake_case JSON keys through field-level
 * SerializedName annotations. All properties are mutable vars with defaults, so an object can be
 * changed after parsing, and flags arrive as Int rather than Boolean.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * Every property sits in the primary constructor, so all of them count in equals, hashCode and
 * copy; maxFlag and allowClean default to 1, while the other Int fields default to 0.
 */
data class PushNews(

    @field:SerializedName("news_id")
    var newsId: String = "",

    @field:SerializedName("type")
    var newsType: Int = 0,

    @field:SerializedName("push_group")
    var group: Int = 0,

    @field:SerializedName("res_id")
    var resId: Int = 0,

    @field:SerializedName("title")
    var title: String = "",

    @field:SerializedName("img_url")
    var imgUrl: String = "",

    @field:SerializedName("org_img_url")
    var orgImgUrl: String = "",

    @field:SerializedName("content")
    var content: String = "",

    @field:SerializedName("media_icon")
    var mediaIcon: String = "",

    @field:SerializedName("media_name")
    var mediaName: String = "",

    @field:SerializedName("copyrighted")
    var copyrighted: Int = 0,

    @field:SerializedName("is_country_media")
    var countryMedia: Int = 0,

    @field:SerializedName("max_flag")
    var maxFlag: Int = 1,

    @field:SerializedName("allow_clean")
    var allowClean: Int = 1,

    @field:SerializedName("comment_count")
    var commentCount: Int = 0,

    @field:SerializedName("like_count")
    var likeCount: Int = 0,

    @field:SerializedName("link_url")
    var linkUrl: String = "",

    @field:SerializedName("comment_closed")
    var commentClosed: Int = 0,

    @field:SerializedName("ai_rewrite_flag")
    var aiRewriteFlag: Int = 0,

    @field:SerializedName("category_id")
    var categoryId: Int = 0
)
