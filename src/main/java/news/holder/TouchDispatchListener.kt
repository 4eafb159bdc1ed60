/*
 * Picks one of three actions by type. Types 0 and 1 clear the hot-comment avatar background on a
 * compact news or election post holder and return false, so normal touch handling continues. Any
 * other type feeds the event to the popup's gesture detector and consumes it. The target must
 * match its type, or the cast throws ClassCastException.
 */
package news.holder

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import app.popup.AcceptLocalNoticeTipPop
import election.holder.ElectionPostViewHolder

// Shared touch listener; type selects how target is handled.
class TouchDispatchListener(val target: Any, val type: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                (target as CompactNewsViewHolder).binding.let {
                    it.hotComments.hotCommentBinding?.avatarView?.setBackgroundColor(Color.TRANSPARENT)
                }
                return false
            }
            1 -> {
                (target as ElectionPostViewHolder).binding.hotCommentView.hotCommentBinding?.avatarView?.setBackgroundColor(
                    Color.TRANSPARENT
                )
                return false
            }
            else -> {
                (target as AcceptLocalNoticeTipPop).gestureDetector.onTouchEvent(event)
                return true
            }
        }
    }
}
