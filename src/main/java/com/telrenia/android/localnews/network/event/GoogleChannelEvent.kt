/*
 * Reports an install channel key and its referrer value as a "googleChannel" record. Mobile
 * network codes are added through BaseEvent.fillMccMnc, using the context passed to getBody.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.BaseEvent

class GoogleChannelEvent(private val key: String, private val referrer: String) : DefaultReporter() {
    companion object {
        fun onEvent(key: String, referrer: String) {
            AnalysisManager.submitEvent(GoogleChannelEvent(key, referrer))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().also { array ->
            JsonObject().apply {
                // The object is added only as the last step. If any earlier step throws, the
                // exception is printed and the array comes back empty rather than holding a
                // partial record.
                try {
                    addProperty("event", "googleChannel")
                    addProperty("key", key)
                    addProperty("key_value", referrer)
                    BaseEvent.fillMccMnc(context, this)
                    // Uses the device clock directly, unlike the other events here, which take
                    // DateSyncInterceptor's corrected time.
                    addProperty("timestamp", System.currentTimeMillis())
                    array.add(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
