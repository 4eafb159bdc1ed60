/*
 * Holds an AI summary with its task status; status 2 means done, 1 means started, and anything
 * else matches neither.
 */
package com.telrenia.android.localnews.network.rsp.ai

import com.google.gson.annotations.SerializedName

data class AiSummary(
    @SerializedName("summary") val summary: String,
    @SerializedName("task_id") val taskId: String,
    @SerializedName("task_status") val taskStatus: Int,
    @SerializedName("next_req_expire") val nextReqExpire: Int,
) {

    fun isTaskDone() = taskStatus == 2

    fun isTaskStarted() = taskStatus == 1

}
