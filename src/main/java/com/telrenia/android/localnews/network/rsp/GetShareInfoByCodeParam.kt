/*
 * Gson model of share parameters holding string fields plus three mutable fields that default to
 * zero or empty text.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.NewsApplication
import com.google.gson.annotations.SerializedName

class GetShareInfoByCodeParam(
    @SerializedName("from")
    val from: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("pkg")
    val pkg: String,
    @SerializedName("news_id")
    val newsId: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("obj_type")
    val objType: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("email_id")
    val emailId: String,
    @SerializedName("copyrighted")
    var copyrighted: Int = 0,
    @SerializedName("link_url")
    var linkUrl: String = "",
    @SerializedName("ai_rewrite_flag")
    var aiNewsFlag: Int = 0,
) {
    constructor() : this("", "", "", NewsApplication.getContext().packageName, "", "", "", 0, "", "")
}
