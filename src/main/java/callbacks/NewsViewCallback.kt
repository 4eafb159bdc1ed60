package callbacks

import android.view.View
import app.loadmore.ClickEventType

/** A click on a news item: the clicked view, the item and what was clicked. */
typealias NewsViewCallback = (View, Any, ClickEventType) -> Unit
