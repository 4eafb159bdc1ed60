/*
 * Records the arrival of a push message as a "businessBehavior" analytics record and asks for a
 * report run. Each companion helper builds an event with a fixed action and hands it to
 * AnalysisManager. It then calls ReportManager.scheduleReport with the application context.
 * getBody later flattens the event's fields into one JSON object. A foreground receipt can carry
 * up to six details; a background receipt carries only the notice type.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import analytics3.ReportManager
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class FCMReceiverEvent(
    private val action: String,
    private val noticeType: String? = null,
    private val state: String? = null,
    private val style: String? = null,
    private val pushId: String? = null,
    private val allowState: String? = null,
    private val priority: String? = null
) : DefaultReporter() {
    companion object {
        /**
         * The action becomes behavior_id, which is the only thing that separates a foreground
         * receipt from a background one in the record.
         */
        const val ACTION_RECEIVER = "FCMPush_Recieve"
        const val ACTION_RECEIVER_BACKGROUND = "BackgroundFCM_Recieve"

        fun onFcmReceiverEvent(
            noticeType: String? = null,
            state: String? = null,
            style: String? = null,
            pushId: String? = null,
            allowState: String? = null,
            priority: String? = null
        ) {
            val event = FCMReceiverEvent(
                action = ACTION_RECEIVER,
                noticeType = noticeType,
                state = state,
                style = style,
                pushId = pushId,
                allowState = allowState,
                priority = priority
            )
            AnalysisManager.submitEvent(event)
            ReportManager.instance.scheduleReport(AnalysisManager.appContext, -1, 3)

        }

        fun onBackgroundFcmReceiverEvent(noticeType: String? = null) {
            val event = FCMReceiverEvent(
                action = ACTION_RECEIVER_BACKGROUND,
                noticeType = noticeType
            )
            AnalysisManager.submitEvent(event)
            ReportManager.instance.scheduleReport(AnalysisManager.appContext, -1, 3)
        }
    }

    override fun getBody(context: Context?): JsonArray {
        // A local helper, so that every optional field is tested the same way: null and "" both
        // count as missing.
        fun CharSequence?.notNullOrEmpty(): Boolean {
            return !isNullOrEmpty()
        }

        return JsonArray().apply {
            JsonObject().apply {
                addProperty("event", "businessBehavior")
                addProperty("behavior_id", action)
                // The optional fields go under generic keys. noticeType becomes sub_behavior_id,
                // and state, style, pushId, allowState and priority fill ext1 to ext5 in that
                // order. A missing value leaves its own key out, so each ext number keeps its
                // meaning even when an earlier one is absent.
                if (noticeType.notNullOrEmpty()) addProperty("sub_behavior_id", noticeType)
                if (state.notNullOrEmpty()) addProperty("ext1", state)
                if (style.notNullOrEmpty()) addProperty("ext2", style)
                if (pushId.notNullOrEmpty()) addProperty("ext3", pushId)
                if (allowState.notNullOrEmpty()) addProperty("ext4", allowState)
                if (priority.notNullOrEmpty()) addProperty("ext5", priority)

                addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
            }.let { map ->
                add(map)
            }
        }
    }
}
