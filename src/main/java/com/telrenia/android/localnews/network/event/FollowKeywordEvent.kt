/*
 * Reports that keywords were followed or unfollowed, as "followKeyword" records. onEvent skips
 * empty lists, and getBody emits one JSON object per keyword.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class FollowKeywordEvent(
    private val keyword: MutableList<String>,
    private val action: String
) : DefaultReporter() {
    companion object {
        private const val EVENT = "followKeyword"
        private const val KEYWORD_ID = "keyword_id"
        const val ACTION_FOLLOW = "follow"
        const val ACTION_UNFOLLOW = "unfollow"

        fun onEvent(keyword: MutableList<String>, action: String) {
            if (keyword.isNotEmpty()) {
                AnalysisManager.submitEvent(
                    FollowKeywordEvent(
                        keyword,
                        action
                    )
                )
            }
        }
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().apply {
            // Each keyword string is sent under keyword_id. For ["a","b"] with ACTION_FOLLOW, the
            // array holds two objects, both with action "follow". The list is held by reference,
            // so changes made before getBody runs show up.
            for (id in keyword) {
                JsonObject().apply {
                    addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
                    addProperty(KEYWORD_ID, id)
                    addProperty("event", EVENT)
                    addProperty("action", action)
                }.let { map ->
                    add(map)
                }
            }
        }
    }
}
