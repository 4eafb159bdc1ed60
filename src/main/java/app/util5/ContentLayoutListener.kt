package app.util5

import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Global layout listener of a ContentViewObserver: hands the visible height of the content view's
 * window, and whether it changed since the last layout, to the observer's visibilityCallback.
 */
class ContentLayoutListener(private val observer: ContentViewObserver) : ViewTreeObserver.OnGlobalLayoutListener {

    private var lastVisibleHeight = 0

    override fun onGlobalLayout() {
        val visible = Rect()
        observer.contentView.getWindowVisibleDisplayFrame(visible)
        val height = visible.height()
        val changed = height != lastVisibleHeight
        lastVisibleHeight = height
        observer.visibilityCallback?.invoke(height, changed)
    }
}
