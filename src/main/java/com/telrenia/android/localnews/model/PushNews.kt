package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property has a default, so the JVM class also gets a no-argument constructor. maxFlag and
 * allowClean default to 1, the other Ints to 0. All are var and feed hashCode, so changing one
 * breaks lookups in hash-based collections.
 */
data class PushNews(

    @field:b_2("news_id")
    var newsId: String = "",

    @field:b_2("type")
    var newsType: Int = 0,

    @field:b_2("push_group")
    var group: Int = 0,

    @field:b_2("res_id")
    var resId: Int = 0,

    @field:b_2("title")
    var title: String = "",

    @field:b_2("img_url")
    var imgUrl: String = "",

    @field:b_2("org_img_url")
    var orgImgUrl: String = "",

    @field:b_2("content")
    var content: String = "",

    @field:b_2("media_icon")
    var mediaIcon: String = "",

    @field:b_2("media_name")
    var mediaName: String = "",

    @field:b_2("copyrighted")
    var copyrighted: Int = 0,

    @field:b_2("is_country_media")
    var countryMedia: Int = 0,

    @field:b_2("max_flag")
    var maxFlag: Int = 1,

    @field:b_2("allow_clean")
    var allowClean: Int = 1,

    @field:b_2("comment_count")
    var commentCount: Int = 0,

    @field:b_2("like_count")
    var likeCount: Int = 0,

    @field:b_2("link_url")
    var linkUrl: String = "",

    @field:b_2("comment_closed")
    var commentClosed: Int = 0,

    @field:b_2("ai_rewrite_flag")
    var aiRewriteFlag: Int = 0,

    @field:b_2("category_id")
    var categoryId: Int = 0
)
