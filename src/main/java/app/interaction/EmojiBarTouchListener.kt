/*
 * Routes touches on the reaction anchor. Each event goes to the gesture detector first, which
 * raises the long press and tap callbacks. While the dock popup is shown, move, cancel and up
 * events are shifted into the dock's coordinates and passed to it for hover and selection. If the
 * finger has moved too far vertically, the dock's highlight is cleared instead. Every event is
 * consumed.
 */
package app.interaction

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * downX and downY are the same refs that BaseInteractionView writes, so a long press and a
 * selection in that class are seen here.
 */
class EmojiBarTouchListener(
    val detector: GestureDetector,
    val interactionView: BaseInteractionView,
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val slop: Float,
    val anchorView: View
) : View.OnTouchListener {


    override fun onTouch(view: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        interactionView.mEmojiBar?.let {
            if (it.popupShown) {
                when (event.action) {
                    MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        // Forwards only after a horizontal move of at least 10 px from the
                        // long-press x, or when no x is recorded. Pressing at 200 and moving to
                        // 205 (5 px) forwards nothing, so small jitter does not pick an emoji.
                        val shouldSelect =
                            if (downX.element == -1.0f || abs(event.x - downX.element) >= 10.0f) {
                                true
                            } else {
                                false
                            }
                        // Compares the vertical distance from downY with the 100dp slop passed in
                        // by BaseInteractionView.
                        val shouldDismiss = abs(event.y - downY.element) >= slop
                        if (!shouldDismiss && shouldSelect) {
                            // Turns the anchor-local x into the parent's coordinates (left + x),
                            // then makes it relative to the dock's emoji row. For example, left
                            // 40, x 100 and emojiLeft 20 give 120.
                            val newX = anchorView.left + event.x - (interactionView.mEmojiBar?.emojiLeft ?: 0)
                            event.action
                            event.x
                            anchorView.x
                            event.y
                            anchorView.left
                            anchorView.top
                            anchorView.right
                            anchorView.bottom
                            // Changes the event in place, after the detector has already seen the
                            // original coordinates.
                            event.setLocation(newX, event.y)
                            interactionView.mEmojiBar?.handleTouch(event)
                        }
                        // Clears and animates the highlight target and drops the hovered view, so
                        // no emoji stays marked.
                        if (shouldDismiss) {
                            interactionView.mEmojiBar?.apply {
                                highlight?.apply {
                                    target = null
                                    animate()
                                }
                                hoveredView = null
                            }
                        }
                    }
                }
            }
        }
        // Returning true keeps the anchor's own click and long-click handling from running.
        return true
    }
}
