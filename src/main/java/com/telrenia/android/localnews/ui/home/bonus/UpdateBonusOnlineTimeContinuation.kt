/*
 * Adds the foreground time elapsed since ActivityLifecycleListener.startTimestamp to the invite
 * task's stored online milliseconds. It then moves the start stamp forward so the next call counts
 * only the new span. Once the total reaches the invite round's count in minutes, it shows the
 * reward toast and posts an update event. The inviteClaimTip flag stops the toast from showing
 * again, and the state is saved to KvStore under a key built from the current user's id.
 */
package com.telrenia.android.localnews.ui.home.bonus

import app.chat.UserCenter
import app.bonus.DailyTaskManager
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.TaskLocalCountUpdatedEvent
import com.telrenia.android.localnews.network.rsp.points.TaskId
import app.redemption.ui.BonusPointAdapter.TaskTextResolver
import app.util5.KvStore
import app.util5.showRewardTaskToast
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

suspend fun updateBonusOnlineTime() {
    // A start stamp of zero or below means no foreground session is being timed.
    if (ActivityLifecycleListener.startTimestamp <= 0) return
    val state = DailyTaskManager.loadState()
    // Once the claim tip has been shown, time is no longer accumulated.
    if (!state.inviteClaimTip) {
        val currentTime = DateSyncInterceptor.getCorrectedTime()
        val foregroundDuration = currentTime - ActivityLifecycleListener.startTimestamp
        state.inviteOnlineMs += foregroundDuration
        val inviteOnlineMs = state.inviteOnlineMs
        state.lastForegroundTimestamp = currentTime
        // Resetting the start stamp keeps a later call from counting the same span twice.
        ActivityLifecycleListener.startTimestamp = currentTime
        val dur = inviteOnlineMs / 1000
        val roundConfig =
            BonusViewModel.getTaskList()?.taskList?.firstOrNull { it.taskId == TaskId.INVITE }?.roundConfig ?: run {
                // With no invite task in the list, the accumulated time is still saved before
                // returning.
                KvStore.putObject(
                    state,
                    "key_daily_task_local_state_" + UserCenter.getCurrentUser()?.id,
                )
                return
            }
        if (!roundConfig.checkCompleted()) {
            // The count is in minutes, so a count of 30 needs 1,800,000 ms; converting to Long
            // first keeps the product from overflowing Int.
            if (state.inviteOnlineMs >= roundConfig.count.toLong() * 60 * 1000 && !state.inviteClaimTip) {
                val text =
                    TaskTextResolver.getTaskText(TaskId.INVITE, roundConfig.count, NewsApplication.instance)
                showRewardTaskToast(roundConfig.points, TaskId.INVITE, text = text)
                SharedViewModels.createViewModel()?.post(
                    false,
                    TaskLocalCountUpdatedEvent::class.java.name,
                    TaskLocalCountUpdatedEvent(taskId = TaskId.INVITE)
                )
                state.inviteClaimTip = true
            }
            // The state is saved after each increment while the round is still open.
            KvStore.putObject(
                state,
                "key_daily_task_local_state_" + UserCenter.getCurrentUser()?.id,
            )
        }
    }
}
