/*
 * Builds a one-object deeplink event body with a type, the URL and a timestamp. There is no
 * companion submit helper, only the type constants.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.DateSyncInterceptor

class DeepLinkEvent(private val type: String, private val url: String) : DefaultReporter() {

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("event", "deeplink")
        jsonObject.addProperty("type", type)
        jsonObject.addProperty("url", url)
        jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        jsonArray.add(jsonObject)
        return jsonArray
    }

    companion object {
        /**
         * These are values for the type argument, sent as given in the type field; the constructor
         * accepts any string.
         */
        const val TYPE_AF = "AF"
        const val TYPE_FB = "FB"
        const val TYPE_TT = "TK"
        const val TYPE_GOOGLE = "GG"
    }
}
