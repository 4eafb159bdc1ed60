/*
 * Gson request body for fetching a share URL for one news item.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class GetShareUrlReq(
    @SerializedName("type") val type: Int,
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("channel") val channel: String,
    @SerializedName("city_id") val cityId: String,
    val geo: ShareUrlGeo? = null
)
