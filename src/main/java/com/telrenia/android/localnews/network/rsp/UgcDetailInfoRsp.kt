/*
 * Detail response for user content: the news item read from content_info, plus nullable black_type
 * and black_end_time values.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class UgcDetailInfoRsp(
    @SerializedName("content_info")
    val news: News?,

    @SerializedName("black_type")
    val blackType: Int?,

    @SerializedName("black_end_time")
    val blackEndTime: Long?
)
