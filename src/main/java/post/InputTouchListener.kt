package post

import android.view.MotionEvent
import android.view.View

/**
 * Lets a text field that can scroll keep the touch while it is being dragged, so its own text
 * scrolls instead of the screen around it. The touch is never consumed here.
 */
class InputTouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            val release = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
            v.parent?.requestDisallowInterceptTouchEvent(!release)
        }
        return false
    }
}
