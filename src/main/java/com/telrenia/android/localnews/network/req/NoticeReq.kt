package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * isContent is an Int, not a Boolean, and sequence is a Long.
 */
data class NoticeReq(
    @b_2("sequence")
    var sequence: Long,
    @b_2("is_content")
    var isContent: Int,
)
