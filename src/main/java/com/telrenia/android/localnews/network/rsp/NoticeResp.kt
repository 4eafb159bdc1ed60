package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

// paginated notification
data class NoticeResp<T>(
        @SerializedName("list")
        val list: List<T>?,
        @SerializedName("next_sequence")
        val next_sequence: Long,
        @SerializedName("max_sequence")
        val max_sequence: Long,
        @SerializedName("black_type")
        val blackType: Int?,
        @SerializedName("black_end_time")
        val blackEndTime: Long?
)
