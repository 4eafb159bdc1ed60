/*
 * Holds an AI question task's id, status, next_req_expire and question list; status 1 means
 * started, 2 means done, and any other value matches neither check.
 */
package com.telrenia.android.localnews.network.rsp.ai

import com.google.gson.annotations.SerializedName

data class AiQuestionList(
    @SerializedName("task_id") val taskId: String,
    @SerializedName("task_status") val taskStatus: Int,
    @SerializedName("next_req_expire") val nextReqExpire: Int,
    @SerializedName("question_list") val questionList: List<AiQuestion>? = emptyList(),
) {

    fun isTaskDone() = taskStatus == 2

    fun isTaskStarted() = taskStatus == 1

}
