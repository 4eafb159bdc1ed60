/*
 * Records a click on a news item as one newsClick JSON record that carries the news and media ids,
 * a fixed click action and type 0.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager

class NewsClickEvent(private val newsId: Long,
                     private val mediaId: Int) : DefaultReporter() {

    companion object {
        fun onEvent(newsId: Long, mediaId: Int) {
            AnalysisManager.submitEvent(NewsClickEvent(newsId, mediaId))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val contents = JsonArray()
        val dataInfo = JsonObject()
        // If filling the object throws, the stack trace is printed and the array comes back empty,
        // because contents.add runs only as the last step of the try.
        try {
            dataInfo.addProperty("event", "newsClick")
            dataInfo.addProperty("news_id", newsId)
            dataInfo.addProperty("action", "click")
            dataInfo.addProperty("media_id", mediaId)
            dataInfo.addProperty("type", 0)
            // This timestamp comes from System.currentTimeMillis() and not from
            // DateSyncInterceptor.getCorrectedTime() as in the sibling reporters.
            dataInfo.addProperty("timestamp", System.currentTimeMillis())
            contents.add(dataInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return contents
    }
}
