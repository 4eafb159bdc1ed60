/*
 * Wraps a text card binding and a click callback as a RecyclerView holder with no binding logic.
 */
package news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import ui.binding.CardTextBinding2

class TapHolder(
    val binding: CardTextBinding2,
    val onClickLister: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

}
