package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each notice setting is a mutable Int that can change after construction.
 */
data class NoticeConfigReq(
    @b_2("reply_notice")
    var replyNotice: Int,
    @b_2("refer_notice")
    var referNotice: Int,
    @b_2("like_notice")
    var likeNotice: Int,
    @b_2("comment_notice")
    var commentNotice: Int,
    @b_2("like_content_notice")
    var likeContentNotice: Int,
)
