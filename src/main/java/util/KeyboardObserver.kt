package util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells [listener] whether the soft keyboard is shown, judged from the visible height of [view]'s
 * window: it counts as shown while more than a quarter of the view is covered. The owner removes
 * [layoutListener] from the view tree when it is done.
 */
class KeyboardObserver(val view: View) {

    var listener: ((Boolean) -> Unit)? = null

    private var shown = false

    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val height = view.rootView.height
        val nowShown = height > 0 && height - visible.bottom > height / 4
        if (nowShown != shown) {
            shown = nowShown
            listener?.invoke(nowShown)
        }
    }

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
