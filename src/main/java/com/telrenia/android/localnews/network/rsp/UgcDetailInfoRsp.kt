package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are nullable, so any of them may be absent.
 */
data class UgcDetailInfoRsp(
    @b_2("content_info")
    val news: News?,

    @b_2("black_type")
    val blackType: Int?,

    @b_2("black_end_time")
    val blackEndTime: Long?
)
