/*
 * Supplies a click listener with the shared signature that ignores every event.
 */
package app.callbacks

import android.view.View
import app.loadmore.ClickEventType

class NoOpClickHandler : (View, Any, ClickEventType) -> Unit {
    override fun invoke(view: View, item: Any, type: ClickEventType) {
        // 空实现
    }
}
