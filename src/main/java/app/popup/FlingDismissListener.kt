/*
 * Turns a downward fling on the tip popup's content into a dismissal. When the fling qualifies, a
 * main-thread coroutine posts an AcceptLocalNoticeTipPopDismissEvent and then closes the popup.
 */
package app.popup

import android.view.GestureDetector
import android.view.MotionEvent
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.AcceptLocalNoticeTipPopDismissEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 这是一个滑动事件的监听
 *
 */
class FlingDismissListener(private val pop: AcceptLocalNoticeTipPop) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onFling(
        e1: MotionEvent?,
        e: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // The finger must end more than 100 px below where it started, with vertical speed above
        // 100 px/s in either sign. For example, y moving from 200 to 350 passes, while a null
        // start event never does.
        if (e1?.let { e.y - it.y > 100 } == true && abs(velocityY) > 100) {
            //向下fling
            MainScope().launch {
                val tag = pop.tag
                (SharedViewModels.createViewModel())?.postEvent(
                    false,
                    AcceptLocalNoticeTipPopDismissEvent::class.java.name,
                    AcceptLocalNoticeTipPopDismissEvent()
                )
                pop.dismiss()
            }
            // Returning true marks the fling as consumed; slower or upward flings return false and
            // are left to other handlers.
            return true
        }
        return false
    }
}
