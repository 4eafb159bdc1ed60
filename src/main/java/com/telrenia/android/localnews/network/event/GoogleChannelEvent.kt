package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.k_2
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.BaseEvent

class GoogleChannelEvent(private val key: String, private val referrer: String) : DefaultReporter() {
    companion object {
        /**
         * No check on key or referrer. Every call submits an event.
         */
        fun onEvent(key: String, referrer: String) {
            AnalysisManager.submitEvent(GoogleChannelEvent(key, referrer))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().also { array ->
            k_2().apply {
                // The add to the array sits inside the try, so any exception drops the entry and
                // getBody returns an empty array.
                try {
                    h("event", "googleChannel")
                    h("key", key)
                    h("key_value", referrer)
                    BaseEvent.fillMccMnc(context, this)
                    // This uses the device clock, unlike the other events, which use
                    // DateSyncInterceptor.getCorrectedTime().
                    g(System.currentTimeMillis(), "timestamp")
                    array.f(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
