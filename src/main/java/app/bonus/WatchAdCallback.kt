/*
 * Ties the reward ad's callbacks to watch-ad task progress. Each shown ad triggers a reload of the
 * next reward ad. A finished, successful watch records one round of progress and refreshes the
 * task's row. If that round reaches the configured total, a reward toast follows. An unsuccessful
 * watch shows the no-ad toast. The reward, revenue and close callbacks do nothing.
 */
package app.bonus

import ad.control.AdController
import ad.control.AdListener2
import app.redemption.ui.BonusPointAdapter
import app.util5.showRewardTaskToast
import app.util5.showToastRes
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.network.rsp.points.TaskItem
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class WatchAdCallback(private val task: TaskItem, private val fragment: BonusEarnFragment) : AdListener2 {
    override fun onShowAd(info: OptAdInfo) { AdController.reloadRewardAd() }

    override fun onWatchFinished(success: Boolean) {
        if (success) {
            val cfg = task.roundConfig
            // Without a round config, a single watch counts as complete.
            val total = cfg?.count ?: 1
            val id = TaskId.WATCH_AD
            // Stops at the cap so extra watches add no progress. For example, with a count of 3, a
            // watch at 2 records to 3 and toasts, while a further watch returns here.
            if (DailyTaskManager.getTaskCount(id) >= total) return
            if (!DailyTaskManager.recordProgress(id, task)) return
            fragment.adapter?.refreshTaskClaimable(id)
            if (DailyTaskManager.getTaskCount(id) >= total) {
                // No toast is shown once the fragment is detached, although the progress is
                // already recorded.
                val ctx = fragment.context ?: return
                showRewardTaskToast(points = task.roundConfig?.points ?: 0, taskId = id, text = BonusPointAdapter.TaskTextResolver.getTaskText(id, total, ctx))
            }
        } else {
            showToastRes(R.string.App_NoAdToast)
        }
    }

    override fun onAdReward(info: OptAdInfo, amount: Int) {}
    override fun onAdRevenue(revenue: Double, code: Int) {}
    override fun onAdClosed() {}
}
