/*
 * Sends a review star score to analytics as one "reviewStars" event carrying the score and a
 * corrected timestamp. The score is passed through without range checks. If building the object
 * throws, an empty array is returned instead.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class ReviewRateEvent(private val score: Int) : DefaultReporter() {
    companion object {
        private const val EVENT = "reviewStars"
        private const val SCORE = "score"

        fun onReviewRateEvent(score: Int) {
            AnalysisManager.submitEvent(ReviewRateEvent(score))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val eventArr = JsonArray()
        val event = JsonObject()
        try {
            event.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
            event.addProperty(SCORE, score)
            event.addProperty("event", EVENT)
            eventArr.add(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return eventArr
    }
}
