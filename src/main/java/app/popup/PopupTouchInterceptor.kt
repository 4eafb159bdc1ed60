package app.popup

import android.graphics.Rect
import android.os.Build
import android.view.MotionEvent
import android.view.View

/**
 * Touches on the post tip card go to the pop; all others reach the anchor below it, shifted by the
 * status bar height from API 35 on. Returning false lets the pop handle the event as well.
 */
class PopupTouchInterceptor(private val owner: PostSuccessTipPop, private val anchor: View) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            val binding = owner.binding
            val cardRect = Rect()
            binding.card.getHitRect(cardRect)
            if (cardRect.contains(event.x.toInt(), event.y.toInt())) {
                binding.root.dispatchTouchEvent(event)
                return true
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                anchor.dispatchTouchEvent(PostSuccessTipPop.adjustForStatusBar(event))
            } else {
                anchor.dispatchTouchEvent(event)
            }
        } catch (e: Throwable) {
            // failures while forwarding the touch are ignored
        }
        return false
    }
}
