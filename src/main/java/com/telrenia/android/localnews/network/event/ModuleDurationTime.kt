/*
 * Turns a module name, a duration from the caller and an optional module type into a single
 * moduleTime analytics record. The companion onEvent creates and submits the reporter, and getBody
 * builds the JSON array with one object from the stored fields.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class ModuleDurationTime(
    private val module: String,
    private val duration: Long,
    private val moduleType: String?
) : DefaultReporter() {

    companion object {
        /**
         * moduleType defaults to null so callers that have no type can leave it out.
         */
        fun onEvent(module: String, duration: Long, moduleType: String? = null) {
            AnalysisManager.submitEvent(ModuleDurationTime(module, duration, moduleType))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val contents = JsonArray()
        val dataInfo = JsonObject()
        dataInfo.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        dataInfo.addProperty("event", "moduleTime")
        dataInfo.addProperty("module", module)
        // The duration is sent exactly as passed, and no unit conversion happens here.
        dataInfo.addProperty("duration", duration)
        // Both null and "" leave the module_type key out entirely, so no empty value is sent.
        if (!moduleType.isNullOrEmpty()) {
            dataInfo.addProperty("module_type", moduleType)
        }
        contents.add(dataInfo)
        return contents
    }
}
