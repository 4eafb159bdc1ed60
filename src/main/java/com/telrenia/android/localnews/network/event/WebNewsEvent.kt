/*
 * Reports a news item under the newsErr event. onWebNewsEvent skips null items and submits the
 * rest, and getBody copies the item's id, media id and media name into one JSON object inside an
 * array.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.model.News

class WebNewsEvent(private val news: News) : DefaultReporter() {
  companion object {
    private const val EVENT = "newsErr"
    fun onWebNewsEvent(news: News?) {
      if (news == null) {
        return
      }
      AnalysisManager.submitEvent(WebNewsEvent(news))
    }
  }

  override fun getBody(context: Context?): JsonArray {
    val array = JsonArray()
    val item = JsonObject()
    item.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
    item.addProperty("event", EVENT)
    // These keys are written inline, unlike the constant-based keys in the other event classes.
    item.addProperty("news_id", news.newsId)
    item.addProperty("mediaid", news.mediaId)
    item.addProperty("msource", news.mediaName)
    array.add(item)
    return array
  }
}
