/*
 * A clickable span that, when tapped, logs a click event, dismisses the toast held in callbackRef
 * and posts a SwitchNavBottomEvent carrying the task id on the shared event bus. If the activity
 * stack holds a MainActivity that is neither finishing nor destroyed, every other activity is
 * finished and the event is posted at once. Otherwise MainActivity is started in a new task and
 * the event follows after a fixed delay. The span draws underlined in color c5.
 */
package app.util5

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.R
import kotlin.jvm.internal.Ref
import androidx.core.content.ContextCompat
import app.ui.callbacks.BonusTaskToast
import app.viewmodel.SharedViewModels

class RewardClaimSpan(
    val callbackRef: Ref.ObjectRef<BonusTaskToast?>,
    val taskId: TaskId,
    val application: Application
) : ClickableSpan() {
    override fun onClick(widget: View) {
        UpEventUtils.logSimpleEvent("RewardsCenter_TaskComplete_GoClaim_Click")
        // 消失
        callbackRef.element?.dismissAndShowNext()

        // If the stack holds several MainActivity instances, lastOrNull picks the last one in
        // stack order.
        val activity =
            ActivityLifecycleListener.activityStack.filterIsInstance<MainActivity>().lastOrNull()
        val target = taskId
        // 判断 MainActivity 是否存在
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // Only activities that are not MainActivity and not already finishing are closed, so
            // MainActivity itself stays alive.
            finishNonMainActivities()
            val toBonus = SwitchNavBottomEvent(5, target)
            SharedViewModels.getEventBus()?.postEvent(false, SwitchNavBottomEvent::class.java.name, toBonus)
        } else {
            // MainActivity 不存在或已销毁，重新启动它
            val intent = Intent(application, MainActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed because the launch uses the Application context
            // rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.startActivity(intent)
            // 微延迟 发送事件
            Handler(Looper.getMainLooper()).postDelayed({
                val toBonus = SwitchNavBottomEvent(5, target)
                SharedViewModels.getEventBus()?.postEvent(false, SwitchNavBottomEvent::class.java.name, toBonus)
            }, 600)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so the color and underline come only from here. The color is
        // resolved from NewsApplication.instance on each draw.
        ds.color =
            ContextCompat.getColor(NewsApplication.instance, R.color.c5)
        ds.isUnderlineText = true
    }

    companion object {
        fun finishNonMainActivities() {
            // Collecting first and finishing in a second loop keeps the finish calls out of the
            // iteration over activityStack.
            val activitiesToFinish = ArrayList<Activity>()
            for (activity in ActivityLifecycleListener.activityStack) {
                if (activity !is MainActivity && !(activity as Activity).isFinishing) {
                    activitiesToFinish.add(activity)
                }
            }

            for (activity in activitiesToFinish) {
                activity.finish()
            }
        }
    }
}
