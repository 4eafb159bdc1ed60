/*
 * Runnable that moves the main activity toward the points screen, choosing its path from the index
 * given at construction. Index 0 posts a SwitchNavBottomEvent with code 5 only when the activity's
 * lateinit news fragment is set, then starts MyPointsActivity marked as opened from a push. Any
 * other index always posts the event, then asks the bonus fragment to show the check-in earn task.
 */
package app.main.tasks

import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.bonus.MyPointsActivity

class MainBonusRunnable(
    private val activity: MainActivity,
    private val index: Int,
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                if (activity.hasNewsFragment()) {
                    val event = SwitchNavBottomEvent(5)
                    val eventBus = SharedViewModels.eventBus()
                    // The shared event bus may be null; then no event is posted, but the activity
                    // is still launched.
                    if (eventBus != null) {
                        eventBus.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                    }
                }
                MyPointsActivity.Launcher.start(activity, fromPush = true)
            }

            else -> {
                val event = SwitchNavBottomEvent(5)
                val eventBus = SharedViewModels.eventBus()
                if (eventBus != null) {
                    eventBus.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                }
                activity.bonusFragment.showEarnTask(TaskId.CHECK_IN)
            }
        }
    }
}
