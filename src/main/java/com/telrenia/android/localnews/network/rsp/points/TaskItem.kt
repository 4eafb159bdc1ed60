/*
 * One task entry from the task list response. getShowName builds its display label from
 * BonusPointAdapter.TaskTextResolver and adds a progress suffix from roundConfig. For the invite
 * task, progress is taken from the online time stored by DailyTaskManager.
 */
package com.telrenia.android.localnews.network.rsp.points

import android.content.Context
import app.bonus.DailyTaskManager
import app.redemption.ui.BonusPointAdapter
import com.google.gson.annotations.SerializedName

data class TaskItem(
    @SerializedName("task_id") val taskId: TaskId,
    @SerializedName("fre_type") val freType: Int,
    @SerializedName("ads_multiplier") val adsMultiplier: String?,
    @SerializedName("round_config") val roundConfig: RoundConfig?,
    @SerializedName("stage_config") val stageConfig: List<StageConfig>?,
) {

    /**
     * Without roundConfig, the text is resolved with count 1. Otherwise it is resolved with
     * roundConfig.count, with a suffix for the invite task or for tasks with more than one round.
     */
    fun getShowName(context: Context): String {
        var text = if (roundConfig != null) {
            var showName =
                BonusPointAdapter.TaskTextResolver.getTaskText(
                    taskId, roundConfig?.count ?: 0, context
                )
            if (taskId == TaskId.INVITE) {
                // Here count is compared against online minutes, so it is treated as minutes per
                // round. Finished rounds count in full.
                val completedMinutes = if (roundConfig!!.checkCompleted()) {
                    roundConfig!!.count * roundConfig!!.completeCount
                } else {
                    val local = DailyTaskManager.loadState()
                    // Integer division turns milliseconds into whole minutes, e.g. 420000 ms gives
                    // 7.
                    val currentMinutes = local.inviteOnlineMs / (1000 * 60)
                    // The current round counts at most count minutes. With count 5, completeCount
                    // 1 and 7 minutes online, the result is 5 + 5 = 10.
                    roundConfig!!.count * roundConfig!!.completeCount + (if (currentMinutes > roundConfig!!.count)
                        roundConfig!!.count else currentMinutes.toInt())
                }
                // Total is round times count, so round 3 and count 5 gives "(10/15)".
                showName += "($completedMinutes/${roundConfig!!.round * roundConfig!!.count})"
            } else if (roundConfig!!.round > 1) {
                // For example, completeCount 2 of round 4 appends "(2/4)".
                showName += "(${roundConfig!!.completeCount}/${roundConfig!!.round})"
            } else {
                // Single-round tasks get no suffix.
                showName = BonusPointAdapter.TaskTextResolver.getTaskText(
                    taskId, roundConfig!!.count, context
                )
            }
            showName
        } else {
            BonusPointAdapter.TaskTextResolver.getTaskText(
                taskId, 1, context
            )
        }
        return text
    }
}
