/*
 * Gson request body that sends a media name under the news_media key.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class RecommendMediaReq(
    @SerializedName("news_media")
    val mediaName: String
)
