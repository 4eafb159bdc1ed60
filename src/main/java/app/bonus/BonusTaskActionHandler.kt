/*
 * Turns clicks on the bonus earn screen, and task-count events, into the matching next step for a
 * BonusEarnFragment. With kind 0 the argument is a BonusAction. The three claim actions open a
 * ClaimPointsDialogFragment with the task id, stage index, points and ad multiplier in its
 * arguments. StartTask opens the notification, login, location, widget or overlay flow through
 * helpers and launchers held by the fragment. WatchAd shows a reward ad, and AddWidget opens a tip
 * dialog. Any other kind takes a TaskLocalCountUpdatedEvent and hands its task id to the
 * fragment's onTaskClick.
 */
package app.bonus

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import ad.control.AdController
import app.chat.UserCenter
import app.redemption.ui.BonusAdapter.BonusAction
import app.util5.Analytics
import app.util5.OverlayPermissionGuide
import app.util5.failedImageNewsIds
import app.util.JsonUtil
import com.telrenia.android.localnews.core.eventbus.TaskLocalCountUpdatedEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.meltevan.MelteVanGuidActivity
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AddRewardsCenterWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.ClaimPointsDialogFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.tencent.mmkv.MMKV

/**
 * The handler is a one-argument function, so it can be passed where a listener lambda is expected.
 * kind fixes which type invoke casts its argument to, and an argument of the wrong type throws
 * ClassCastException at the cast.
 */
class BonusTaskActionHandler(val fragment: BonusEarnFragment, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {


        when (kind) {
            0 -> {
                p1 as BonusAction
                // If the fragment has no context, the whole action is dropped without effect.
                fragment.context?.let {
                    if (p1 is BonusAction.ClaimReadStep) {
                        val taskId = TaskId.READ
                        // Points are looked up by the step's stage index. For example, stageIndex
                        // 2 gives getTaskPoints(2, TaskId.READ), and that number and the index go
                        // into the dialog arguments together.
                        val points = fragment.getTaskPoints(p1.stageIndex, taskId)
                        val dialog = ClaimPointsDialogFragment()
                        val bundle = Bundle()
                        // All three claim branches write the same four keys, so the dialog gets
                        // one argument shape whatever action opened it.
                        bundle.putInt("key_task_id_value", taskId.value)
                        bundle.putInt("key_stage_index", p1.stageIndex)
                        bundle.putInt("key_points", points)
                        bundle.putString("key_ads_multiplier", p1.adsMultiplier)
                        dialog.arguments = bundle
                        dialog.showDialog(fragment.childFragmentManager)
                    } else if (p1 is BonusAction.CheckIn) {
                        val taskId = TaskId.CHECK_IN
                        // Check-in is treated as having a single stage: both the points lookup and
                        // the stored stage index use 0.
                        val points = fragment.getTaskPoints(0, taskId)
                        val dialog = ClaimPointsDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("key_task_id_value", taskId.value)
                        bundle.putInt("key_stage_index", 0)
                        bundle.putInt("key_points", points)
                        bundle.putString("key_ads_multiplier", p1.adsMultiplier)
                        dialog.arguments = bundle
                        dialog.showDialog(fragment.childFragmentManager)
                    } else if (p1 is BonusAction.ClaimTask) {
                        p1.taskId.taskDescription()
                        // Unlike the read and check-in branches, the task id comes from the action
                        // itself, so this branch serves any task that carries its own id.
                        val taskId = p1.taskId
                        val stageIndex = p1.stageIndex
                        val points = fragment.getTaskPoints(stageIndex, taskId)
                        val dialog = ClaimPointsDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("key_task_id_value", taskId.value)
                        bundle.putInt("key_stage_index", stageIndex)
                        bundle.putInt("key_points", points)
                        bundle.putString("key_ads_multiplier", p1.adsMultiplier)
                        dialog.arguments = bundle
                        dialog.showDialog(fragment.childFragmentManager)
                    } else if (p1 is BonusAction.StartTask) {
                        when (p1.taskId) {
                            TaskId.ENABLE_NOTIFICATION -> {
                                val notificationManager =
                                    it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                // The analytics event is sent only when notifications are already
                                // enabled and the stored KEY_HAS_ACCEPT_PERMISSION flag is false.
                                if (notificationManager.areNotificationsEnabled()) {
                                    val failedImages = failedImageNewsIds
                                    // A failing MMKV read counts as false, so the event is still
                                    // logged in that case.
                                    val hasAcceptPermission = try {
                                        MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
                                    } catch (e: Exception) {
                                        e.toString()
                                        false
                                    }

                                    if (!hasAcceptPermission) {
                                        Analytics.instance.logEventWithPair(
                                            "AllowNotice_Permission_Opened",
                                            "location",
                                            "TaskNotification_Pop"
                                        )
                                    }
                                }
                                // This runs whether or not notifications are enabled; if the
                                // helper is null, it is skipped.
                                fragment.taskDialogHelper?.requestPermission(true)
                            }
                            TaskId.LOGIN -> {
                                // The current user's id, or null when nobody is logged in, is
                                // stored on the fragment before the login screen opens.
                                fragment.userId = UserCenter.getCurrentUser()?.id?.toString()
                                // Without a reward launcher the login screen is not opened.
                                fragment.rewardLauncher?.let { launcher ->
                                    val intent = Intent(it, LoginActivity::class.java)
                                    intent.putExtra("extra_key_is_get_result", true)
                                    intent.putExtra("extra_key_from", LoginActivity.From.TASK)
                                    launcher.launch(intent, null)
                                }
                            }
                            TaskId.ENABLE_LOCATION -> {
                                fragment.permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION, null)
                            }
                            TaskId.WIDGET -> {
                                fragment.settingsLauncher?.let { launcher ->
                                    val source = MelteVanHelper.WidgetSource.Task
                                    // A widget that is already added leads to the quick add
                                    // screen, otherwise to the guide screen; both are tagged with
                                    // the Task source.
                                    val intent = if (MelteVanHelper.isWidgetAdded(it)) {
                                        MelteVanQuickAddActivity.createIntent(it, source)
                                    } else {
                                        MelteVanGuidActivity.Launcher.createIntent(it, source)
                                    }
                                    launcher.launch(intent, null)
                                }
                            }
                            TaskId.OVER_FLOAT_WINDOW -> {
                                // When the fragment is not attached to an activity, the overlay
                                // guide is skipped.
                                fragment.activity?.let { OverlayPermissionGuide.launchIfNeeded(it, fragment.walletLauncher, "Task") }
                            }
                            else -> {
                            }
                        }
                    } else if (p1 is BonusAction.WatchAd) {
                        // The WATCH_AD entry is searched for in the current task list. If the list
                        // is not loaded or has no such entry, invoke returns and no ad is shown.
                        val taskItem = fragment.viewModel.taskListLiveData.value?.taskList?.firstOrNull { it.taskId == TaskId.WATCH_AD } ?: return
                        fragment.activity?.let {
                            AdController.showRewardAd(it, "RewardsCenter_Task_SeeAD", WatchAdCallback(taskItem, fragment))
                        }
                    } else if (p1 is BonusAction.AddWidget) {
                        val userPointsResp = fragment.viewModel.userPointsLiveData.value
                        val dialog = AddRewardsCenterWidgetTipDialog().apply {
                            arguments = Bundle().apply {
                                // The points response is serialized to JSON only when present, so
                                // the dialog may receive an empty bundle.
                                if (userPointsResp != null) {
                                    putString("EX_KEY_USER_POINTS", JsonUtil.toJson(userPointsResp))
                                }
                            }
                        }
                        dialog.showDialog(fragment.childFragmentManager)
                    }
                }
            }
            else -> {
                // For any kind other than 0, the argument must be a TaskLocalCountUpdatedEvent,
                // and its task id is handled as a click on that task.
                p1 as TaskLocalCountUpdatedEvent
                p1.taskId.taskDescription()
                fragment.onTaskClick(p1.taskId)
            }
        }
    }

}
