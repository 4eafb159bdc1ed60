/*
 * Reports a search as an analytics event: onSearchEvent filters the call, wraps the type and
 * keyword in a SearchEvent and hands it to AnalysisManager.submitEvent. The reporter then calls
 * getBody, which builds a one-element JSON array holding the event name, type, keyword and
 * timestamp.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class SearchEvent(private val type: String, private val keyword: String) :
    DefaultReporter() {
    companion object {
        private const val VALUE_EVENT = "searchTerm"
        private const val KEY_TYPE = "type"
        private const val KEY_KEYWORD = "keyword"

        const val VALUE_TYPE_NEWS = "news"
        const val VALUE_TYPE_CHANNEL = "channel"

        fun onSearchEvent(type: String, keyword: String) {
            // Only the two public type constants pass, compared exactly. Any other string,
            // including a different casing such as "News", drops the event silently.
            if (type != VALUE_TYPE_NEWS && type != VALUE_TYPE_CHANNEL) {
                return
            }
            if (keyword.isEmpty()) {
                return
            }
            AnalysisManager.submitEvent(SearchEvent(type, keyword))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val item = JsonObject()
        item.addProperty("event", VALUE_EVENT)
        item.addProperty(KEY_TYPE, type)
        item.addProperty(KEY_KEYWORD, keyword)
        item.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        array.add(item)
        return array
    }
}
