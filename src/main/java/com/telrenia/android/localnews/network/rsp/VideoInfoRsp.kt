/*
 * Gson maps the info field to a News, which may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class VideoInfoRsp(
    @SerializedName("info") val news: News?,
)
