/*
 * On dismissal, restores the status bar color the popup saved before showing. Inside
 * NewsDetailActivity it uses that activity's own restore method, and elsewhere it uses the shared
 * helper. If the popup has a dialog queue, it then frees the queue and lets it show its next
 * entry.
 */
package app.popup

import android.widget.PopupWindow
import app.util5.DialogQueue
import app.util5.setStatusBarColor
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class PopDismissListener(private val popup: BasePopup) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (popup.activity is NewsDetailActivity) {
            val q = popup.activity as NewsDetailActivity
            q.restoreStatusBarColor(popup.activity, popup.savedStatusBarColor)
        } else {
            setStatusBarColor(popup.activity, popup.savedStatusBarColor)
        }
        val e: DialogQueue? = popup.tipState
        if (e != null) {
            // The queue is marked not busy and its current entry cleared before showNext runs.
            e.busy = false
            e.current.toString()
            e.current = null
            e.showNext()
        }
    }
}
