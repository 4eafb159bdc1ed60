/*
 * Gson request body pairing a Long sequence with an Int is_content flag.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NoticeReq(
    @SerializedName("sequence")
    var sequence: Long,
    @SerializedName("is_content")
    var isContent: Int,
)
