/*
 * Reports show, receive and click of media news pushes as "pushMeidaNewsCli" records. Three
 * factories build the same event from different sources: a push click parameter, an FCM payload or
 * a stored News item. Each factory turns two codes into readable labels before it submits the
 * event. getBody then writes every field and does not drop missing values.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushClickParameter

/**
 * The parameters are positional, and their names differ from what the factories pass. media_type
 * receives the country/local label, push_type receives the FCM/Local source, code receives the iso
 * value and key_word receives the news event id.
 */
class MediaNewsEvent(
    private val action: String?,
    private val newsId: String?,
    private val key_word: String?,
    private val media_id: String?,
    private val recommend_type: String?,
    private val media_type: String?,
    private val state_name: String?,
    private val city_name: String?,
    private val code: String?,
    private val push_type: String
) : DefaultReporter() {
    companion object {
        private const val EVENT = "pushMeidaNewsCli"

        const val ACTION_CLICK = "click"
        const val ACTION_RECIEVE = "recieve"
        const val ACTION_SHOW = "show"

        fun onMediaNewsCLickEvent(action: String, parameter: PushClickParameter) {
            // A recommendType of "0" gives "sys", and any other value, including null, gives
            // "manual". Likewise a noticeType of "15" gives "country", and anything else gives
            // "local".
            val recommedType = if (parameter.recommendType == "0") "sys" else "manual"
            val pushType = if (parameter.noticeType == "15") "country" else "local"
            // The source label follows parameter.fromFcm, whereas the other two factories
            // hard-code "FCM" and "Local". Example: recommendType "0", noticeType "15" and fromFcm
            // false send recommend_type "sys", media_type "country" and push_type "Local".
            val fcm = if (parameter.fromFcm) "FCM" else "Local"
            AnalysisManager.submitEvent(
                MediaNewsEvent(
                    action,
                    parameter.newsId.toString(),
                    parameter.newsEvent,
                    parameter.mediaId,
                    recommedType,
                    pushType,
                    parameter.stateName,
                    parameter.cityName,
                    parameter.iso,
                    fcm
                )
            )
        }

        fun onMediaNewsEvent(action: String, fcmPush: FcmPush) {
            val recommedType = if (fcmPush.recommendType == "0") "sys" else "manual"
            val pushType = if (fcmPush.noticeType == "15") "country" else "local"
            AnalysisManager.submitEvent(
                MediaNewsEvent(
                    action,
                    fcmPush.newsId,
                    fcmPush.newsEvent,
                    fcmPush.mediaId.toString(),
                    recommedType,
                    pushType,
                    fcmPush.stateName,
                    fcmPush.cityName,
                    fcmPush.iso,
                    "FCM"
                )
            )
        }

        fun onMediaNewsEvent(action: String, news: News) {
            val recommedType = if (news.recommendType == "0") "sys" else "manual"
            // pushType is compared as text, so a numeric 15 matches "15" after toString.
            val pushType = if (news.pushType.toString() == "15") "country" else "local"
            AnalysisManager.submitEvent(
                MediaNewsEvent(
                    action,
                    news.newsId.toString(),
                    news.eventId,
                    news.mediaId.toString(),
                    recommedType,
                    pushType,
                    news.stateName,
                    news.cityName,
                    news.iso,
                    "Local"
                )
            )
        }
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().apply {
            JsonObject().apply {
                // Every property is added even when it is null. Gson writes a null String as JSON
                // null, so these keys are present with null values rather than missing, unlike the
                // optional keys in FCMReceiverEvent.
                addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
                addProperty("event", EVENT)
                addProperty("action", action)
                addProperty("news_id", newsId)
                addProperty("key_word", key_word)
                addProperty("media_id", media_id)
                addProperty("recommend_type", recommend_type)
                addProperty("media_type", media_type)
                addProperty("state_name", state_name)
                addProperty("city_name", city_name)
                addProperty("code", code)
                addProperty("push_type", push_type)
            }.let { map ->
                add(map)
            }
        }
    }
}
