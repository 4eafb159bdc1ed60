/*
 * Election detail response pairing a news item from "content_info" with nullable black type and
 * end-time fields.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class ElectionDetailInfoRsp(
    @SerializedName("content_info") val news: News?,
    @SerializedName("black_type") val blackType: Int?,
    @SerializedName("black_end_time") val blackEndTime: Long?
)
