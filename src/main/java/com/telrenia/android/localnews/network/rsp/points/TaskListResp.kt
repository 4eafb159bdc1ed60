/*
 * Response wrapper for the task list; taskList may be null.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class TaskListResp(
    @SerializedName("task_list") val taskList: List<TaskItem>?
)
