/*
 * Gson-mapped quoted news item, each property bound to a snake_case JSON key.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which lets Gson
 * leave absent keys at these values.
 */
class QuoteData(
    @SerializedName("title") val title: String = "",
    @SerializedName("org_img_url") val orgImgUrl: String = "",
    @SerializedName("img_url") val imgUrl: String = "",
    @SerializedName("author") val author: String = "",
    @SerializedName("author_icon") val authorIcon: String = "",
    @SerializedName("type") val type: Int = 0,
    @SerializedName("copyrighted") var copyrighted: Int = 0,
    @SerializedName("link_url") var linkUrl: String = "",
    @SerializedName("ai_rewrite_flag") var aiNewsFlag: Int = 0,
)
