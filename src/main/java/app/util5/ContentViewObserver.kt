/*
 * Attaches a ContentLayoutListener to the content view's tree observer at construction;
 * visibilityCallback is a settable hook.
 */
package app.util5

import android.view.View

class ContentViewObserver(val contentView: View) {

    private val layoutListener = ContentLayoutListener(this)

    var visibilityCallback: ((lastVisibleDecorViewHeight: Int, lastDecorViewHeightChanged: Boolean) -> Unit)? = null

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
