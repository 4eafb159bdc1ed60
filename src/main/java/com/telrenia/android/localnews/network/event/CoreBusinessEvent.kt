/*
 * Reports a businessBehavior event whose behavior_id is the action, with an optional
 * sub_behavior_id and ext1 to ext4 fields. Each companion helper builds one instance and passes it
 * to AnalysisManager.submitEvent. onShowEvent and onClickEvent fix the action to Push_Show or
 * Push_Click and forward every field, while onEvent takes a caller-chosen action. getBody adds an
 * optional field only when it carries a value, so absent data never appears as an empty key.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class CoreBusinessEvent(
    private val action: String,
    private val function: String? = null,
    private val noticeType: String? = null,
    private val from: String? = null,
    private val showStyle: String? = null,
    private val isCallCategory: Int? = null
) : DefaultReporter() {

    companion object {

        /**
         * from is reported as ext2, as in the push events.
         */
        fun onEvent(event: String, from: String? = null, showStyle: String? = null, isCallCategory: Int? = null) {
            // function and noticeType are not forwarded here, so events sent this way never carry
            // sub_behavior_id or ext1.
            AnalysisManager.submitEvent(CoreBusinessEvent(event, from = from, showStyle = showStyle, isCallCategory = isCallCategory))
        }

        fun onShowEvent(function: String? = null, noticeType: String? = null, from: String? = null, showStyle: String? = null, isCallCategory: Int? = null) {
            AnalysisManager.submitEvent(CoreBusinessEvent(ACTION_SHOW, function, noticeType, from, showStyle, isCallCategory))
        }

        fun onClickEvent(function: String? = null, noticeType: String? = null, from: String? = null, showStyle: String? = null, isCallCategory: Int? = null) {
            AnalysisManager.submitEvent(CoreBusinessEvent(ACTION_CLICK, function, noticeType, from, showStyle, isCallCategory))
        }

        const val ACTION_SHOW = "Push_Show"
        const val ACTION_CLICK = "Push_Click"
    }

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("event", "businessBehavior")
        jsonObject.addProperty("behavior_id", action)
        if (!function.isNullOrEmpty()) {
            jsonObject.addProperty("sub_behavior_id", function)
        }
        // A noticeType of "0" is dropped just like null or empty; "2" would appear as ext1 = "2".
        if (!noticeType.isNullOrEmpty() && noticeType != "0") {
            jsonObject.addProperty("ext1", noticeType)
        }
        if (!from.isNullOrEmpty()) {
            jsonObject.addProperty("ext2", from)
        }
        if (!showStyle.isNullOrEmpty()) {
            jsonObject.addProperty("ext3", showStyle)
        }
        // Unlike the string fields, any non-null value is written, including 0; for example, 1
        // becomes ext4 = "showAsCategory=1".
        isCallCategory?.let {
            jsonObject.addProperty("ext4", "showAsCategory=${isCallCategory}")
        }
        jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        jsonArray.add(jsonObject)
        return jsonArray
    }
}
