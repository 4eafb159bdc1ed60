/*
 * Passes a caller-built Gson JsonArray straight through as the report body, so the caller supplies
 * every event field, including any timestamp.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager

class AdEvent(private val jsonArray: JsonArray) : DefaultReporter() {
    override fun getBody(context: Context?): JsonArray {
        return jsonArray
    }

    companion object {
        fun onAdEvent(jsonArray: JsonArray) {
            AnalysisManager.submitEvent(AdEvent(jsonArray))
        }
    }
}
