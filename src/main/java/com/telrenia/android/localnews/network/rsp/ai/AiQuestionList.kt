package com.telrenia.android.localnews.network.rsp.ai

import com.google.gson.annotations.SerializedName as b_2

data class AiQuestionList(
    @b_2("task_id") val taskId: String,
    @b_2("task_status") val taskStatus: Int,
    @b_2("next_req_expire") val nextReqExpire: Int,
    @b_2("question_list") val questionList: List<AiQuestion>? = emptyList(),
) {

    /**
     * Status 2 is done and 1 is started; other values match neither.
     */
    fun isTaskDone() = taskStatus == 2

    fun isTaskStarted() = taskStatus == 1

}
