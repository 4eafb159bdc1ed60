package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the sibling responses, both values are non-nullable Long.
 */
data class CheckRemindResponse(
    @b_2("unread_count") val count: Long,
    @b_2("max_sequence") val seq: Long
)
