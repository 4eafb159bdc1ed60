/*
 * Holds one trending keyword entry, with helpers that parse the colon-encoded change field and
 * pick the first unblocked news item.
 */
package com.telrenia.android.localnews.network.rsp

import app.util5.BlockUserHelper
import app.util5.formatCount
import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class DailyTrendingNewsInfo(
    @SerializedName("keywords") val keywords: String?,
    @SerializedName("hot") val hot: Long?,
    @SerializedName("search_count") val searchCount: String?,
    @SerializedName("search_count_change") val searchCountChange: String?,
    @SerializedName("list") val list: List<News>?
) {
    /**
     * Text after the first colon, trimmed: "arrow_upward: 12%" gives "12%", and a value with no
     * colon gives "".
     */
    fun change(): String {
        val strings = searchCountChange?.split(":")
        return if (strings != null && strings.isNotEmpty() && strings.size > 1) {
            strings[1].trim()
        } else ""
    }

    /**
     * Up only if the part before the first colon contains "arrow_upward".
     */
    fun isUp(): Boolean {
        val strings = searchCountChange?.split(":")
        return strings != null && strings.isNotEmpty() && strings[0].contains("arrow_upward")
    }

    fun formatHot(): String {
        val hp = hot ?: 0L
        return hp.formatCount() + "+"
    }

    /**
     * Recomputed on each read; null when the list is null or every item is blocked.
     */
    val news: News?
        get() {
            list?.forEach {
                if (!BlockUserHelper.isNewsBlocked(it, false)) {
                    return it
                }
            }

            return null
        }
}
