package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.NewsApplication
import com.google.gson.annotations.SerializedName as b_2

class GetShareInfoByCodeParam(
    @b_2("from")
    val from: String,
    @b_2("type")
    val type: String,
    @b_2("lang")
    val lang: String,
    @b_2("pkg")
    val pkg: String,
    @b_2("news_id")
    val newsId: String,
    @b_2("url")
    val url: String,
    @b_2("channel")
    val channel: String,
    @b_2("obj_type")
    val objType: Int,
    @b_2("email")
    val email: String,
    @b_2("email_id")
    val emailId: String,
    @b_2("copyrighted")
    var copyrighted: Int = 0,
    @b_2("link_url")
    var linkUrl: String = "",
    @b_2("ai_rewrite_flag")
    var aiNewsFlag: Int = 0,
) {
    /**
     * Arguments are positional, and pkg, the fourth, takes the running app's package name. That
     * value is read from NewsApplication's context at construction.
     */
    constructor() : this("", "", "", NewsApplication.getContext().packageName, "", "", "", 0, "", "")
}
