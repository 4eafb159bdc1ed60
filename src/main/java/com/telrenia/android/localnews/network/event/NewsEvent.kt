/*
 * Reports user interactions with a News item as "interactive" records. The companion entry points
 * ignore null news, build a NewsEvent with an action string and a duration, and submit it. The
 * read path also fills page, module type, web flag and read progress through mutable properties.
 * getBody copies the news fields and adds the read fields only when the action string equals
 * "read". A companion map keeps the highest progress reported for each newsId, so repeated reads
 * with no new progress are skipped.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.model.News

class NewsEvent(
    private val news: News,
    private val action: String,
    private val duration: Long
) : DefaultReporter() {

    /**
     * These four values are set after construction, in this file only by onNewsReadEvent. Read
     * events from onNewsEvent send the defaults "", "", 0 and 0.
     */
    var page: String = ""
    var moduleType: String = ""
    var isWeb: Int = 0
    var readProcess: Int = 0

    companion object {

        private const val EVENT = "interactive"

        const val PAGE_DETAIL = "Detail"
        const val PAGE_LOCAL = "local"
        const val PAGE_FORYOU = "foryou"
        const val PAGE_OTHER = "other"

        const val module_type_google_trend = "google_trend"
        const val module_type_feed = "feed"
        const val module_type_top = "top"
        const val module_type_hot_comment = "hot_comment"

        /**
         * The map is keyed by newsId and lives in the companion for the life of the process. It is
         * never cleared here, and its stored values only ever increase.
         */
        val lastReportReadProcessMap = HashMap<Long, Int>()

        /**
         * The enum overload sends action.actionName. Calling it with only the news reports a read
         * with zero duration.
         */
        fun onNewsEvent(
            news: News?,
            action: NewsInterActiveEnum = NewsInterActiveEnum.ActionRead,
            duration: Long = 0L
        ) {
            if (news == null)
                return
            AnalysisManager.submitEvent(NewsEvent(news, action.actionName, duration))
        }

        fun onNewsReadEvent(
            page: String,
            moduleType: String,
            news: News?,
            duration: Long,
            readProcess: Int,
            isWeb: Int
        ) {
            if (news == null)
                return

            // Only report when the read progress went beyond the last reported value
            val lastReportReadProcess = lastReportReadProcessMap[news.newsId] ?: 0
            if(readProcess > lastReportReadProcess){
                // The map is updated before submission, so a later call with the same value is
                // suppressed.
                lastReportReadProcessMap[news.newsId] = readProcess
                val newsEvent =
                    NewsEvent(news, NewsInterActiveEnum.ActionRead.actionName, duration).apply {
                        this.page = page
                        this.moduleType = moduleType
                        this.isWeb = isWeb
                        this.readProcess = readProcess
                    }
                AnalysisManager.submitEvent(newsEvent)
            }
        }

        /**
         * This string overload accepts action names that are not in NewsInterActiveEnum.
         */
        fun onNewsEvent(news: News?, action: String, duration: Long = 0L) {
            if (news == null)
                return
            AnalysisManager.submitEvent(NewsEvent(news, action, duration))
        }
    }


    override fun getBody(context: Context?): JsonArray {
        val contents = JsonArray()
        val dataInfo = JsonObject()
        dataInfo.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        dataInfo.addProperty("event", EVENT)
        dataInfo.addProperty("news_id", news.newsId)
        dataInfo.addProperty("category_id", news.categoryId)
        dataInfo.addProperty("media_name", news.mediaName)
        dataInfo.addProperty("tags", news.tags)
        dataInfo.addProperty("topic_id", news.topicId)
        dataInfo.addProperty("action", action)
        dataInfo.addProperty("duration", duration)
        // This is a plain string match, so a "read" sent through onNewsEvent also includes these
        // four fields with their default values.
        if (action == NewsInterActiveEnum.ActionRead.actionName) {
            dataInfo.addProperty("page", page)
            dataInfo.addProperty("module_type", moduleType)
            dataInfo.addProperty("read_process", readProcess)
            dataInfo.addProperty("web", isWeb)
        }

        // event_id is added for every action, not only for reads.
        dataInfo.addProperty("event_id", news.eventId)

        contents.add(dataInfo)
        return contents
    }
}
