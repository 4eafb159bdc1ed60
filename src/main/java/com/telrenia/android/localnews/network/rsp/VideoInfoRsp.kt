package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName as b_2

/**
 * news is nullable, so callers must handle a response without it.
 */
data class VideoInfoRsp(
    @b_2("info") val news: News?,
)
