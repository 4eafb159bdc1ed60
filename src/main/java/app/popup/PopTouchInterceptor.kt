/*
 * Routes each touch that reaches the full-screen RecommendNewsPop. A touch on the news card,
 * outside the big close area, goes to the popup's own root and is consumed, unless the host
 * MainActivity reports it can go back in its fragment. Other touches go to a hosting
 * NewsDetailActivity, shifted down by the status bar height, or otherwise to the anchor view. They
 * are returned unconsumed, so the popup window keeps its default handling. Any failure along the
 * way simply returns false.
 */
package app.popup

import android.graphics.Rect
import android.os.Build
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import ui.binding.NewsCardBinding5

class PopTouchInterceptor(private val owner: RecommendNewsPop, private val anchorView: View) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Reading the binding is guarded; if it fails, the touch is left unhandled.
        val binding: NewsCardBinding5? = try {
            owner.views
        } catch (e: Throwable) {
            return false
        }
        val activity = owner.activity
        if (binding != null) {
            val sdkInt = try {
                val root = binding.root
                val cardRect = Rect()
                binding.card.getHitRect(cardRect)
                val canGoBack = if (activity is MainActivity) {
                    activity.canGoBackInFragment()
                } else {
                    false
                }
                val closeRect = Rect()
                binding.actionCloseBig.getHitRect(closeRect)
                if (cardRect.contains(event.x.toInt(), event.y.toInt()) && !canGoBack && !closeRect.contains(event.x.toInt(), event.y.toInt())) {
                    root.dispatchTouchEvent(event)
                    return true
                }
                if (activity is NewsDetailActivity) {
                    (root.context as NewsDetailActivity).dispatchTouchEvent(RecommendNewsPop.offsetEvent(event))
                    return false
                }
                // The SDK level is the value of this try block, so forwarding to the anchor
                // happens only after every earlier branch has been passed.
                Build.VERSION.SDK_INT
            } catch (e: Throwable) {
                return false
            }
            try {
                // On Android 15 and later the anchor receives the event shifted by the status bar
                // height; earlier versions receive the raw coordinates.
                if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    anchorView.dispatchTouchEvent(RecommendNewsPop.offsetEvent(event))
                } else {
                    anchorView.dispatchTouchEvent(event)
                }
            } catch (e: Throwable) {
                // failures while forwarding the touch are ignored
            }
        }
        return false
    }
}
