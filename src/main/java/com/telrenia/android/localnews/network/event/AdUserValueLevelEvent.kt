/*
 * Reports a user-value level string as a single userValue event. onEvent submits an instance to
 * AnalysisManager, and getBody emits one object with a timestamp, the event name and the level.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class AdUserValueLevelEvent(private val adUserValueLevelString: String) : DefaultReporter() {
    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        jsonObject.addProperty("event", EVENT)
        // The level string goes under the key type, the same key AdSourceEvent uses for its
        // source.
        jsonObject.addProperty("type", adUserValueLevelString)
        jsonArray.add(jsonObject)
        return jsonArray
    }

    companion object {
        private const val EVENT = "userValue"

        fun onEvent(adUserValueLevelString: String) {
            AnalysisManager.submitEvent(AdUserValueLevelEvent(adUserValueLevelString))
        }
    }
}
