package com.telrenia.android.localnews.network.rsp.ai

import com.google.gson.annotations.SerializedName as b_2

data class AiSummary(
    @b_2("summary") val summary: String,
    @b_2("task_id") val taskId: String,
    @b_2("task_status") val taskStatus: Int,
    @b_2("next_req_expire") val nextReqExpire: Int,
) {

    /**
     * Same codes as AiQuestionList: 2 is done, 1 is started.
     */
    fun isTaskDone() = taskStatus == 2

    fun isTaskStarted() = taskStatus == 1

}
