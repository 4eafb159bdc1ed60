/*
 * Builds a one-object body recording an appDeeplink event with the given URL and a timestamp.
 * Unlike most reporters here, it declares no companion helper that calls
 * AnalysisManager.submitEvent.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.DateSyncInterceptor

class AppDeepLinkEvent(private val url: String) : DefaultReporter() {

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("event", "appDeeplink")
        jsonObject.addProperty("url", url)
        jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        jsonArray.add(jsonObject)
        return jsonArray
    }
}
