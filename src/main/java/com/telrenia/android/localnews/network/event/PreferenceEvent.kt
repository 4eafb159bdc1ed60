/*
 * Reports a user's chosen preference titles to analytics. An empty list is never submitted.
 * Otherwise getBody emits one "favorType" event per name, each with its own corrected timestamp,
 * all in a single array.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class PreferenceEvent(private val names: List<String>) : DefaultReporter() {
    companion object {
        private const val EVENT = "favorType"
        private const val TITLE = "title"
        fun onPreferenceEvent(names: List<String>) {
            if (names.isNotEmpty()) {
                AnalysisManager.submitEvent(PreferenceEvent(names))
            }
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val eventArr = JsonArray()
        // Duplicate names are not merged, so each produces its own event.
        names.forEach {
            val event = JsonObject()
            event.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
            event.addProperty(TITLE, it)
            event.addProperty("event", EVENT)
            eventArr.add(event)
        }
        return eventArr
    }

}
