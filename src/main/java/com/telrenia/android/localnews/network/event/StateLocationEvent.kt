/*
 * Reports the user's chosen state as a userState analytics event. onEvent builds a
 * StateLocationEvent and submits it through AnalysisManager, and getBody writes it as a single
 * JSON object inside an array.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class StateLocationEvent(
    private val stateId: String,
    private val stateName: String
) : DefaultReporter() {
    companion object {
        private const val VALUE_EVENT = "userState"
        private const val KEY_STATE_ID = "state_id"
        private const val KEY_STATE_NAME = "state_name"

        fun onEvent(stateId: String, stateName: String) {
            // Only an empty stateId blocks the event. An empty stateName still passes and is sent
            // as an empty string.
            if (stateId.isEmpty()) {
                return
            }
            AnalysisManager.submitEvent(StateLocationEvent(stateId, stateName))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val item = JsonObject()
        item.addProperty("event", VALUE_EVENT)
        item.addProperty(KEY_STATE_ID, stateId)
        item.addProperty(KEY_STATE_NAME, stateName)
        item.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        array.add(item)
        return array
    }
}
