/*
 * Reports use of a core feature as a coreBehavior event with a fixed behavior_id and the feature
 * as sub_behavior_id. onCoreEvent submits an instance to AnalysisManager, and the companion
 * constants name feature values that can be passed as from.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import app.analytics.FeatureManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class CoreFunctionUseEvent(private val from: String) : DefaultReporter() {
    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("event", "coreBehavior")
        jsonObject.addProperty("behavior_id", "Core_Function_Use_SuxD")
        jsonObject.addProperty("sub_behavior_id", from)
        // The nonce comes from FeatureManager.randomSixteenChars() on each getBody call, so it is
        // not fixed per instance.
        jsonObject.addProperty("nonce_id", FeatureManager.randomSixteenChars())
        jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        jsonArray.add(jsonObject)
        return jsonArray
    }

    companion object {
        /**
         * These are values for onCoreEvent's from argument, though the parameter itself accepts
         * any string.
         */
        const val NEWS_DETAIL_SHOW = "NewsDetail_Show"
        const val VIDEO_SHOW = "Video_Show"
        const val POST_DETAIL_SHOW = "PostDetail_Show"
        const val WEATHER_DETAIL_SHOW = "WeatherDetail_Show"
        const val CRIME_MAP_SHOW = "CrimeMap_Show"
        const val HISTORY_TODAY_SHOW = "HistoryToday_Show"

        fun onCoreEvent(from: String) {
            AnalysisManager.submitEvent(CoreFunctionUseEvent(from))
        }
    }

}
