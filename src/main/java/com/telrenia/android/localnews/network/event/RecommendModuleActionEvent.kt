/*
 * Reports impressions and clicks of news items in recommendation modules. An in-memory map keyed
 * by page and module suppresses repeat impressions. onEvent decides what to submit, and getBody
 * turns one instance into a single JSON event. The clear methods reset the map so items can be
 * reported as shown again. For the Detail page, the key also carries the item's resId, so each
 * detail page keeps its own set.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.model.News

class RecommendModuleActionEvent constructor(
    private val page: String,
    private val moduleType: String,
    private val action: String,
    private val news: News
) : DefaultReporter() {
    companion object {
        const val PAGE_WEB = "Web"
        const val PAGE_LINK = "NewsLink"
        const val PAGE_TOP_LIST = "TopList"
        const val PAGE_WEATHER = "Weather"
        const val PAGE_FORYOU = "foryou"
        const val PAGE_LOCAL = "local"
        const val PAGE_FOLLOWING = "Following"
        const val PAGE_LATEST = "Latest"
        const val PAGE_GOOGLE = "Google"
        const val PAGE_SEARCH = "Search"
        const val PAGE_ME = "Me"
        const val PAGE_DETAIL = "Detail"

        const val PAGE_TOPIC = "Topic"

        const val PAGE_CATEGORY_TAB = "Category_tab"

        const val PAGE_TOP_NEWS_LIST = "TopNewsList"

        const val PAGE_OTHER = "other"

        const val action_show = "show"
        const val action_click = "click"

        const val module_type_feed = "feed"
        const val module_type_top = "top"
        const val module_type_video = "video"
        const val module_type_hot_news_dialog = "HotNews_Dialog"
        const val module_type_relate_news = "relate_news"
        const val module_type_google_trend = "google_trend"
        const val module_type_hot_comment = "hot_comment"
        const val module_type_feed_edited = "feed_edited"
        const val module_type_ai_relate_news = "AI_relate_news"
        const val module_type_local_top = "LocalTop"

        /**
         * Maps a "page,moduleType" key to the newsIds already reported as shown under it. It lives
         * only in memory, so it empties when the process restarts.
         */
        private val hasReportShowEventMap = HashMap<String, HashSet<Long>>()
        /**
         * Every newsId shown in the foryou page's top module since the last clearForyouTopNewsId
         * call, kept so that only those ids can later be forgotten.
         */
        private val foryouTopShowIds = HashSet<Long>()

        private fun getKey(page: String, moduleType: String): String {
            return "$page,$moduleType"
        }

        /**
         * Removes only the tracked foryou top ids from the "foryou,top" set, leaving other ids in
         * that set untouched, so those items report a show again next time.
         */
        fun clearForyouTopNewsId() {
            hasReportShowEventMap[getKey(PAGE_FORYOU, module_type_top)]?.let { showNewsIds ->
                foryouTopShowIds.forEach {
                    showNewsIds.removeIf { showNewsId ->
                        showNewsId == it
                    }
                }
            }
            foryouTopShowIds.clear()
        }

        /**
         * Clears every set whose key starts with the prefix. For Detail with resId 12 the prefix
         * is "Detail_12,", matching only that page's modules. For any other page the bare page
         * name is used with no comma, so it also matches keys of any page whose name begins with
         * it. Clearing Detail without a resId uses prefix "Detail_0,".
         */
        fun clearHasReportShow(page: String, resId: Int = 0) {
            hasReportShowEventMap.forEach {

                val key = if (page == PAGE_DETAIL) {
                    page + "_" + resId + ","
                } else {
                    page
                }
                if (it.key.startsWith(key)) {
                    it.value.clear()
                }
            }
        }

        fun onEvent(
            page: String,
            moduleType: String,
            action: String,
            news: News,
        ) {
            // Google trend modules are never reported, for either show or click.
            if (moduleType == module_type_google_trend) {
                return
            }

            val key = if (page == PAGE_DETAIL) {
                getKey(page + "_" + news.resId, moduleType)
            } else {
                getKey(page, moduleType)
            }

            if (!hasReportShowEventMap.containsKey(key)) {
                hasReportShowEventMap[key] = HashSet()
            }

            // The set is stored in the map, so adding to it marks the id for later calls.
            val showNewsIds = hasReportShowEventMap[key] ?: HashSet()
            if (action == action_show) {
                if (page == PAGE_FORYOU && moduleType == module_type_top) {
                    foryouTopShowIds.add(news.newsId)
                }
                if (!showNewsIds.contains(news.newsId)) {
                    showNewsIds.add(news.newsId)

                    AnalysisManager.submitEvent(
                        RecommendModuleActionEvent(
                            page = page,
                            moduleType = moduleType,
                            action = action,
                            news = news
                        )
                    )
                }
            } else if (action == action_click) {
                // A click on an item not yet shown first emits a synthetic show event and marks it
                // shown, so each reported click has a show before it. The click itself is reported
                // every time, with no dedup.
                if (!showNewsIds.contains(news.newsId)) {
                    showNewsIds.add(news.newsId)

                    AnalysisManager.submitEvent(
                        RecommendModuleActionEvent(
                            page = page,
                            moduleType = moduleType,
                            action = action_show,
                            news = news
                        )
                    )
                }
                AnalysisManager.submitEvent(
                    RecommendModuleActionEvent(
                        page = page,
                        moduleType = moduleType,
                        action = action,
                        news = news
                    )
                )
            }
        }
    }

    /**
     * Builds one "recommendModuleAction" event. The city and state lists are joined from the
     * item's areas.
     */
    override fun getBody(context: Context?): JsonArray {
        val eventArr = JsonArray()
        val event = JsonObject()
        event.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        event.addProperty("event", "recommendModuleAction")
        event.addProperty("page", page)
        event.addProperty("module_type", moduleType)
        event.addProperty("action", action)
        event.addProperty("batch_id", news.batchId)
        event.addProperty("m_id", news.resId)
        event.addProperty("news_id", news.newsId)
        event.addProperty("category_id", news.categoryId)
        event.addProperty("tags", news.tags)
        val citysBuilder = StringBuffer()
        val statesBuilder = StringBuffer()
        // Empty names are skipped on each side independently. For example, areas (name "A", admin
        // "X") and (name "", admin "Y") give citys "A" and state "X,Y". A null area list leaves
        // both fields empty.
        news.getAreaListFromJson()?.forEach {
            if (it.name.isNotEmpty()) {
                if (citysBuilder.isEmpty()) {
                    citysBuilder.append(it.name)
                } else {
                    citysBuilder.append(",").append(it.name)
                }
            }
            if (it.adminName.isNotEmpty()) {
                if (statesBuilder.isEmpty()) {
                    statesBuilder.append(it.adminName)
                } else {
                    statesBuilder.append(",").append(it.adminName)
                }
            }
        }
        event.addProperty("citys", citysBuilder.toString())
        event.addProperty("state", statesBuilder.toString())
        event.addProperty("event_id", news.eventId)
        eventArr.add(event)

        return eventArr
    }
}
