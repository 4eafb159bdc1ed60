/*
 * Decides, for each touch on the MostCommentPop window, whether the popup handles it or it passes
 * to the screen underneath. A touch inside the card but outside the close button is dispatched to
 * the popup's root and consumed. That happens only when a MainActivity has no fragment to go back
 * to; for other activity types this check always passes. Every other touch goes to
 * NewsDetailActivity shifted by the status bar height, or to the anchor, shifted only on API
 * VANILLA_ICE_CREAM and later. Returning false lets the popup window continue its own handling.
 */
package app.popup

import android.graphics.Rect
import android.os.Build
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class MostCommentPopTouchInterceptor(
    private val owner: MostCommentPop,
    private val anchor: View
) : View.OnTouchListener {
    override

    fun onTouch(v: View, event: MotionEvent): Boolean {
        runCatching {
            val popBinding = owner.binding ?: return false
            val activity = owner.activity11
            val popLayout = popBinding.root
            val bounds = Rect()
            popBinding.card.getHitRect(bounds)
            // Only MainActivity is asked; any other activity counts as having no fragment to go
            // back to.
            val canGoBackInFragment =
                if (activity is MainActivity) activity.canGoBackInFragment() else false
            val bounds1 = Rect()
            popBinding.actionClose.getHitRect(bounds1)
            if (bounds.contains(event.x.toInt(), event.y.toInt())
                && !canGoBackInFragment
                && !bounds1.contains(event.x.toInt(), event.y.toInt())
            ) {

                popLayout.dispatchTouchEvent(event)
                // True stops the window from dispatching this event a second time after it was
                // sent to the root manually.
                return true
            } else {
                if (activity is NewsDetailActivity) {
                    (popLayout.context as NewsDetailActivity)
                        .dispatchTouchEvent(MostCommentPop.offsetTouchEvent(event))
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        anchor.dispatchTouchEvent(MostCommentPop.offsetTouchEvent(event))
                    } else {
                        anchor.dispatchTouchEvent(event)
                    }
                }
            }
        }
        // Also reached when an exception is caught inside runCatching.
        return false
    }
}
