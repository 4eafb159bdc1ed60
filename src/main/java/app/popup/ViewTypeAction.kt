/*
 * A three-argument click action taking a view, an item and a ClickEventType; its body is empty.
 */
package app.popup

import android.view.View
import app.loadmore.ClickEventType

class ViewTypeAction : Function3<View, Any, ClickEventType, Unit> {

    override fun invoke(view: View, any: Any, type: ClickEventType) {
    }

}
