/*
 * Takes a view, an item and a click event type, and returns Unit with no other effect.
 */
package app.election

import android.view.View
import app.loadmore.ClickEventType

class ElectionNewsClickHandler : Function3<View, Any, ClickEventType, Unit> {
    override fun invoke(view: View, any: Any, newsClickEnum: ClickEventType) {
    }

}
