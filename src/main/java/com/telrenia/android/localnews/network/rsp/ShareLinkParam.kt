/*
 * Pairs a news id with an object type, both defaulting to zero.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class ShareLinkParam(
    @SerializedName("news_id")
    val newsId: Long = 0L,
    @SerializedName("obj_type")
    val objType: Int = 0
)
