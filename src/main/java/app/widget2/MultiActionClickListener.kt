package app.widget2

import android.view.View
import app.loadmore.ClickEventType

/**
 * Click listener of the local top news views; [kind] selects the click: 0 opens [target] as a
 * local top news.
 */
class MultiActionClickListener(
    val kind: Int,
    val target: Any?,
    val onClick: (View, Any?, ClickEventType) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> onClick(view, target, ClickEventType.CLICK_NEW_LOCAL_TOP)
        }
    }
}
