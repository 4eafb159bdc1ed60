/*
 * Shows a one-time check-in points toast. On an IO coroutine tied to the activity lifecycle, it
 * exits if DailyTaskManager's checkInTip flag is set. Otherwise it finds the CHECK_IN task in the
 * bonus task list and toasts the round's points when the round is not completed.
 */
package app.main.tasks

import androidx.lifecycle.lifecycleScope
import app.bonus.DailyTaskManager
import app.redemption.ui.BonusPointAdapter
import app.util5.AppScopes
import app.util5.showRewardTaskToast
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 每日签到任务奖励提示逻辑：未完成时展示积分提示，并记录已提示状态。
 */
internal class CheckInLauncher(private val activity: MainActivity) {

    fun launchCheckIn() {
        activity.lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            if (DailyTaskManager.loadState().checkInTip) {
                return@launch
            }
            val home = BonusViewModel.getTaskList()
            home?.taskList?.find { it.taskId == TaskId.CHECK_IN }?.let { task ->
                val taskId = TaskId.CHECK_IN
                val text = BonusPointAdapter.TaskTextResolver.getTaskText(taskId, 1, activity)
                task.roundConfig?.let { item ->
                    if (!item.checkCompleted()) {
                        showRewardTaskToast(
                            item.points, taskId, text
                        )
                    }
                    // State is reloaded here, not reused from the check above. The flag is set
                    // even when the round was already completed, so the toast is not offered again
                    // while it stays set. If the task or its roundConfig is missing, nothing is
                    // saved and the check repeats on the next launch.
                    val state = DailyTaskManager.loadState()
                    state.checkInTip = true
                    DailyTaskManager.saveState(state)
                }
            }
        }
    }
}
