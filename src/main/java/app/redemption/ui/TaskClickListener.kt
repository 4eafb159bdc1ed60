/*
 * Handles a click on the read task's action. When claimable is true, the click goes through the
 * owning adapter's onActionClick as a ClaimReadStep, even if rewarded is also set. Otherwise, if
 * the task is not yet rewarded, it logs a click event and asks for a switch to bottom-navigation
 * tab 0 through the shared event bus.
 */
package app.redemption.ui

import android.view.View
import app.util5.UpEventUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.network.rsp.points.TaskItem

class TaskClickListener(
    val claimable: Boolean,
    val task: TaskItem,
    val taskGroup: BonusAdapter.BonusItem.ReadTask,
    val owner: BonusAdapter,
    val rewarded: Boolean,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (claimable) {
            // An empty multiplier string is sent as null.
            val multiplier = task.adsMultiplier?.takeIf { it.isNotEmpty() }
            // The ClaimReadStep gets -1 when no stage is claimable and incomplete, and nothing is
            // sent if onActionClick is null.
            val nextStage = taskGroup.stageUiList.firstOrNull { it.isClaimable && !it.isComplete }
            owner.onActionClick?.invoke(
                BonusAdapter.BonusAction.ClaimReadStep(nextStage?.stageIndex ?: -1, multiplier)
            )
        } else if (!rewarded) {
            UpEventUtils.instance.logEventWithPair(
                "RewardsCenter_Go_Click",
                "Task",
                "Read"
            )
            val event = SwitchNavBottomEvent(0)
            // Posts the event on the app-wide event bus, if one is available
            val eventBus = SharedViewModels.getEventBus()
            // With no event bus the navigation event is dropped, though the click was already
            // logged.
            if (eventBus != null) {
                eventBus.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
            }
        }
    }
}
