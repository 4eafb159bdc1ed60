package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * Asks for recommendations by media name rather than by media id.
 */
data class RecommendMediaReq(
    @b_2("news_media")
    val mediaName: String
)
