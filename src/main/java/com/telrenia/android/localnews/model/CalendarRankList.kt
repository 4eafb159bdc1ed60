/*
 * Wraps the CalendarRankNews items found under the JSON list key.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class CalendarRankList(
    @SerializedName("list")
    val list: List<CalendarRankNews>
)
