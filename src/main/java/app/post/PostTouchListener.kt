/*
 * Touch listener with two modes chosen by flags: 0 records the y of a down event on a
 * PostActivity, and any other value forwards every event to a GestureDialogFragment's gesture
 * detector.
 */
package app.post

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.base.GestureDialogFragment
import com.telrenia.android.localnews.ui.post.PostActivity

class PostTouchListener(
    private val target: Any,
    private val flags: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (flags) {
            0 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    (target as PostActivity).pendingScrollY = event.y
                }
                // Returning false lets the view handle the touch normally, so this branch only
                // observes it.
                return false
            }

            else -> {
                val detector: GestureDetector = (target as GestureDialogFragment<*>).gestureDetector
                detector.onTouchEvent(event)
                return true
            }
        }
    }
}
