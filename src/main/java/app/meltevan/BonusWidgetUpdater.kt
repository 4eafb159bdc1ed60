/*
 * Fills the quick-add activity's three bonus tips (large rewards, small rewards and check-in) from
 * the bonus view model's user points and task list. update casts the activity's binding to
 * MelteVanBinding once per tip and writes each section in turn. When there are no user points, the
 * tips show zero points and empty currency text.
 */
package app.meltevan

import app.bonus.DailyTaskManager
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import ui.binding.MelteVanBinding
import app.util5.formatNumber
class BonusWidgetUpdater(private val activity: MelteVanQuickAddActivity) {

    suspend fun update() {
        val userPoints = BonusViewModel.getUserPoints()

        (activity.getBinding() as MelteVanBinding).layoutBigRewardsCenterWidgetTip.run {
            // Missing user points fall back to 0, so the tip shows a formatted zero instead of
            // leaving earlier text.
            val points = userPoints?.points ?: 0L
            tvPoints.text = points.formatNumber()
            tvCurrencyValue.text = userPoints?.getEquivalentCurrencyStr(points).orEmpty()
            tvTodayPoints.text = activity.getString(
                R.string.App_RewardsCenter_Content2,
                DailyTaskManager.loadState().todayPoints.formatNumber()
            )
        }

        (activity.getBinding() as MelteVanBinding).minRewardsCenterTip.run {
            val points = userPoints?.points ?: 0L
            tvPoints.text = points.formatNumber()
            tvCurrencyValue.text = userPoints?.getEquivalentCurrencyStr(points).orEmpty()
        }

        (activity.getBinding() as MelteVanBinding).minCheckInTip.run {
            val checkInDays = userPoints?.checkInInfo?.checkInDays ?: 0
            val taskResp = BonusViewModel.getTaskList()
            // Only the first task whose id is CHECK_IN is used. If there is none, or it has no
            // round config, the reward falls back to 500 and shows as "+500" after formatting.
            val checkInTask = taskResp?.taskList?.firstOrNull { it.taskId == TaskId.CHECK_IN }
            tvPoints.text = "+" + (checkInTask?.roundConfig?.points ?: 500).formatNumber()
            // Exactly one day selects the singular string. Every other count goes into the counted
            // template, including 0 when check-in info is missing.
            tvDesc.text = when (checkInDays) {
                1 -> {
                    activity.getString(R.string.App_Tasks10_day)
                }

                else -> {
                    activity.getString(
                        R.string.App_Tasks10,
                        checkInDays.toString()
                    )
                }
            }
        }

    }

}
