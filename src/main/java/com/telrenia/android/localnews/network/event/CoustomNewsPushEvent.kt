/*
 * Reports a push message step as a pushMsg event carrying the action and the news id. onPushEvent
 * submits an instance to AnalysisManager, and getBody emits one object with a timestamp.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class CoustomNewsPushEvent(
    private val action: String,
    private val newsId: String
) : DefaultReporter() {

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        jsonObject.addProperty("event", EVENT)
        jsonObject.addProperty("action", action)
        jsonObject.addProperty("news_id", newsId)
        jsonArray.add(jsonObject)
        return jsonArray
    }

    companion object {

        private const val EVENT = "pushMsg"

        /**
         * These are values for the action argument, written verbatim into the action field; action
         * is not checked against them.
         */
        const val TYPE_ARRIVE = "arrive"
        const val TYPE_SHOW = "show"
        const val TYPE_CLICK = "click"

        fun onPushEvent(action: String, newsId: String) {
            AnalysisManager.submitEvent(CoustomNewsPushEvent(action, newsId))
        }
    }
}
