/*
 * Holds a bottom common row view for a RecyclerView together with a click callback that receives
 * the view, a non-null payload and the event type.
 */
package news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import ui.binding.ItemBottomCommonBinding

class ClickHolder(
    binding: ItemBottomCommonBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root)
