/*
 * Gson maps the news_id and event_id JSON keys onto two nullable strings.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class PushResult(
    @SerializedName("news_id")
    val newsId: String?,
    @SerializedName("event_id")
    val eventId: String?
)
