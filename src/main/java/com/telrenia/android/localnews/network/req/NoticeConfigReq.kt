/*
 * Gson request body of five Int notice settings under snake_case JSON keys; every field is var, so
 * callers may change one before sending.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NoticeConfigReq(
    @SerializedName("reply_notice")
    var replyNotice: Int,
    @SerializedName("refer_notice")
    var referNotice: Int,
    @SerializedName("like_notice")
    var likeNotice: Int,
    @SerializedName("comment_notice")
    var commentNotice: Int,
    @SerializedName("like_content_notice")
    var likeContentNotice: Int,
)
