/*
 * Reports a number of news items together with the list source it came from, as one newsVolume
 * record. The companion onEvent creates and submits the reporter, and getBody writes the event
 * name, count, source and corrected timestamp into a single JSON object.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class NewsRefreshEvent(
    private val num: Int,
    private val source: String
) : DefaultReporter() {

    companion object {
        private const val VALUE_EVENT = "newsVolume"
        private const val KEY_NUM = "num"
        private const val KEY_SOURCE = "source"
        /**
         * The SOURCE_FROM_* values are the sources offered to callers, but the constructor takes
         * any string.
         */
        const val SOURCE_FROM_FOLLOW = "follow"
        const val SOURCE_FROM_FORYOU = "foryou"
        const val SOURCE_FROM_LOCAL = "local"
        const val SOURCE_FROM_HEADLINES = "headlines"
        const val SOURCE_FROM_PREFERENCE = "Preference"

        /**
         * There is no validation here, so a zero or negative num and any source string are
         * submitted unchanged.
         */
        fun onEvent(num: Int, source: String) {
            AnalysisManager.submitEvent(NewsRefreshEvent(num, source))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val contents = JsonArray()
        val dataInfo = JsonObject()
        dataInfo.addProperty("event",
            VALUE_EVENT
        )
        dataInfo.addProperty(KEY_NUM,
            num
        )
        dataInfo.addProperty(KEY_SOURCE,
            source
        )
        // The corrected time is read when getBody runs, not when onEvent is called.
        dataInfo.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        contents.add(dataInfo)
        return contents
    }
}
