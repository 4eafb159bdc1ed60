/*
 * Reports shows, clicks and "not interested" clicks on pushed newsletters as moduleAction records.
 * Three companion entry points share one guard, create the reporter with the matching ACTION_*
 * constant and submit it. getBody then writes from as module_type, resId as m_id and newsId as
 * m_sid, plus a corrected timestamp.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class NewsletterEvent(private val action: String,
                      private val newsId: Long,
                      private val resId: Int,
                      private val from: String) : DefaultReporter() {

    companion object {

        /**
         * The ACTION_* values are written to the action field and tell the three entry points
         * apart.
         */
        const val ACTION_CLICK = "click"
        const val ACTION_CLICK_NOT_INTERESTED = "not_interested_click"
        const val ACTION_SHOW = "show"

        /**
         * The FROM_* values name the push channel and are written unchanged to module_type.
         */
        const val FROM_RESIDENT_PUSH = "resident_push2"
        const val FROM_PUSH = "normal_push2"
        const val FROM_PUSH_LOCAL = "local_push2"
        const val FROM_PUSH_LOCAL_RETAIN = "local_retain_push2"

        fun onClickEvent(newsId: Long?, resId: Int?, from: String) {
            // A null newsId, a null resId or a resId of 0 drops the event silently. For example,
            // onShowEvent(12L, 0, FROM_PUSH) submits nothing.
            if (newsId != null && resId != null && resId != 0) {
                AnalysisManager.submitEvent(NewsletterEvent(ACTION_CLICK, newsId!!, resId, from))
            }
        }

        /**
         * This uses the same guard as onClickEvent, and only the action constant differs.
         */
        fun onClickNotInterestedEvent(newsId: Long?, resId: Int?, from: String) {
            if (newsId != null && resId != null && resId != 0) {
                AnalysisManager.submitEvent(NewsletterEvent(ACTION_CLICK_NOT_INTERESTED, newsId!!, resId!!, from))
            }
        }

        /**
         * This uses the same guard again, and here the action is ACTION_SHOW.
         */
        fun onShowEvent(newsId: Long?, resId: Int?, from: String) {
            if (newsId != null && resId != null && resId != 0) {
                AnalysisManager.submitEvent(NewsletterEvent(ACTION_SHOW, newsId!!, resId!!, from))
            }
        }

    }

    override fun getBody(context: Context?): JsonArray {
        val contents = JsonArray()
        val dataInfo = JsonObject()
        dataInfo.addProperty("event", "moduleAction")
        dataInfo.addProperty("module_type", from)
        dataInfo.addProperty("action", action)
        // Note the field mapping: m_id takes the resource id and m_sid takes the news id.
        dataInfo.addProperty("m_id", resId)
        dataInfo.addProperty("m_sid", newsId)
        dataInfo.addProperty("action", action)
        dataInfo.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        contents.add(dataInfo)
        return contents
    }

}
