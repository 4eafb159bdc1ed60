package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.g
import com.google.gson.k_2
import com.telrenia.analysis.AnalysisManager

class NewsClickEvent(private val newsId: Long,
                     private val mediaId: Int) : DefaultReporter() {

    companion object {
        fun onEvent(newsId: Long, mediaId: Int) {
            AnalysisManager.submitEvent(NewsClickEvent(newsId, mediaId))
        }
    }

    /**
     * Builds a single newsClick entry. Type is always 0 and action is always click.
     */
    override fun getBody(context: Context?): g {
        val contents = g()
        val dataInfo = k_2()
        // If any step throws, the trace is printed and contents is returned without dataInfo
        // added.
        try {
            dataInfo.h("event", "newsClick")
            dataInfo.g(newsId, "news_id")
            dataInfo.h("action", "click")
            dataInfo.g(mediaId, "media_id")
            dataInfo.g(0, "type")
            // Uses the device clock, unlike the sibling events, which take
            // DateSyncInterceptor.getCorrectedTime().
            dataInfo.g(System.currentTimeMillis(), "timestamp")
            contents.f(dataInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return contents
    }
}
