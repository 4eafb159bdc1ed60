/*
 * Builds analytics payloads for follow, unfollow, block and unblock actions on media sources. The
 * companion entry point creates a reporter that holds the name list and the action string, then
 * submits it to AnalysisManager. Later, getBody turns that state into one JSON record per name,
 * and each record carries a corrected timestamp.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class MediaSourceEvent(private val names: MutableList<String>, private val action: String) :
    DefaultReporter() {
    companion object {

        private const val EVENT = "followSource"
        private const val MEDIA_SOURCE = "media_source"

        val ACTION_FOLLOW = "follow"
        val ACTION_UNFOLLOW = "unfollow"
        val ACTION_BLOCK = "block"
        val ACTION_UNBLOCK = "unblock"

        /**
         * An empty list is dropped before any reporter is created, so this path submits nothing
         * when there are no names.
         */
        fun onMediaSourceEvent(names: MutableList<String>, action: String) {
            if (names.isNotEmpty())
                AnalysisManager.submitEvent(MediaSourceEvent(names, action))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val contents = JsonArray()
        // Each name gets its own record with the same action. For example, ["A","B"] with "follow"
        // gives two records that differ in media_source and possibly in timestamp.
        names.forEach {
            val dataInfo = JsonObject()
            // The timestamp is read inside the loop, so records built from one call may carry
            // slightly different times.
            dataInfo.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
            dataInfo.addProperty(MEDIA_SOURCE, it)
            dataInfo.addProperty("event", EVENT)
            dataInfo.addProperty("action", action)
            contents.add(dataInfo)
        }
        return contents
    }
}
