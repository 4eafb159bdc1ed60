/*
 * Reports which ad source type was shown. onShow wraps the type in an AdSourceEvent and hands it
 * to AnalysisManager.submitEvent, and getBody builds a one-element array holding a single adSource
 * event object.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

/**
 * 广告展示角度统计
 */
class AdSourceEvent(private val type: String) : DefaultReporter() {

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        // The timestamp is read each time getBody runs, not when onShow is called.
        jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        jsonObject.addProperty("event", EVENT)
        jsonObject.addProperty("type", type)
        jsonArray.add(jsonObject)
        return jsonArray
    }

    companion object {
        private const val EVENT = "adSource"

        fun onShow(type: String) {
            AnalysisManager.submitEvent(AdSourceEvent(type))
        }
    }
}
