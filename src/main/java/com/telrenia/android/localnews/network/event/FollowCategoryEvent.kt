/*
 * Reports that one or more categories were followed or unfollowed, as "followCategory" records.
 * onEvent drops calls with an empty id list and otherwise submits one event. getBody then writes
 * one JSON object per id, and all of them share the same action.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

/**
 * 关注主题
 */
class FollowCategoryEvent(
    private val categoryId: MutableList<Int>,
    private val action: String
) : DefaultReporter() {
    companion object {
        private const val EVENT = "followCategory"
        private const val CATEGORY_ID = "category_id"
        const val ACTION_FOLLOW = "follow"
        const val ACTION_UNFOLLOW = "unfollow"

        /**
         * An empty list submits nothing, so this path never produces an event with an empty array.
         */
        fun onEvent(categoryId: MutableList<Int>, action: String) {
            if (categoryId.isNotEmpty()) {
                AnalysisManager.submitEvent(
                    FollowCategoryEvent(
                        categoryId,
                        action
                    )
                )
            }
        }
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().apply {
            // The list is held by reference, not copied, so ids added or removed before getBody
            // runs change the payload. Duplicate ids give duplicate records, each with its own
            // timestamp reading.
            for (id in categoryId) {
                JsonObject().apply {
                    addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
                    addProperty(CATEGORY_ID, id)
                    addProperty("event", EVENT)
                    addProperty("action", action)
                }.let { map ->
                    add(map)
                }
            }
        }
    }
}
