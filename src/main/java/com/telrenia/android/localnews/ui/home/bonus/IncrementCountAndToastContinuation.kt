/*
 * Finds a daily task by id, records one step of progress through DailyTaskManager, and, when that
 * step first reaches the round's required count, shows a reward toast and posts a
 * TaskLocalCountUpdatedEvent on the main thread. The continuation class and BonusTaskHelper both
 * delegate to the same function, so they share the counts kept by DailyTaskManager.
 */
package com.telrenia.android.localnews.ui.home.bonus

import kotlinx.coroutines.CoroutineScope
import app.bonus.DailyTaskManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.TaskLocalCountUpdatedEvent
import com.telrenia.android.localnews.network.rsp.points.TaskId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.redemption.ui.BonusPointAdapter.TaskTextResolver
import app.util5.showRewardTaskToast
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

suspend fun incrementCountAndToast(taskId: TaskId) {
    val item = BonusViewModel.getTaskList()?.taskList?.firstOrNull { it.taskId == taskId } ?: return
    // A task without a roundConfig counts as done after one step.
    val count = item.roundConfig?.count ?: 1
    // Tasks already at their count stop here, so the toast fires only on the completing step.
    if (DailyTaskManager.getTaskCount(taskId) >= count) return

    if (DailyTaskManager.recordProgress(taskId, item)) {
        val currentCount = DailyTaskManager.getTaskCount(taskId)
        // With a count of 3, steps one and two record silently and step three shows the toast.
        if (currentCount >= count) {
            // The toast and the event posting run on Main, whatever dispatcher the caller used.
            withContext(Dispatchers.Main) {
                val text =
                    TaskTextResolver.getTaskText(taskId, count, NewsApplication.instance)
                showRewardTaskToast(item.roundConfig?.points ?: 0, taskId = taskId, text = text)
                SharedViewModels.createViewModel()?.post(
                    false,
                    TaskLocalCountUpdatedEvent::class.java.name,
                    TaskLocalCountUpdatedEvent(taskId = taskId)
                )
            }
        }
    }
}

/** Counts one step of a daily task and shows the reward toast when that step completes the round. */
class IncrementCountAndToastContinuation(private val taskId: TaskId, private val completion: Any? = null) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = incrementCountAndToast(taskId)
}

/** Credits one step of a daily task, the same way as IncrementCountAndToastContinuation. */
object BonusTaskHelper {
    suspend fun finishTask(taskId: TaskId) = incrementCountAndToast(taskId)
}
