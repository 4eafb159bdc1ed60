/*
 * Holds a bottom "more" row view, bound as SimpleContainerBinding, for a RecyclerView, with a
 * click callback whose payload may be null.
 */
package news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import ui.binding.ItemBottomMoreBinding as SimpleContainerBinding

class SimpleItemHolder(
    val binding: SimpleContainerBinding,
    val onClickLister: (View, Any?, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root)
