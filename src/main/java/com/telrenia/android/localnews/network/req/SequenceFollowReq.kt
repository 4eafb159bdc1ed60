package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * sequence is var, so one instance can be reused with a new value.
 */
data class SequenceFollowReq(
    @b_2("sequence")
    var sequence: Long,
    @b_2("page_size")
    val pageSize: Int
)
