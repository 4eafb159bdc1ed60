/*
 * Keeps a horizontal-list binding with its own spacing decoration and inner adapter, both built
 * once per holder.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.news.adapter.LocalServiceAdapter
import app.util5.dpToPx
import app.widget2.ListEdgeSpacingDecoration
import app.functions.TriFunction
import ui.binding.HorizontalListBinding

class ItemViewHolder(
    val binding: HorizontalListBinding,
    val onClickLister: TriFunction<View, Any?, ClickEventType, Unit>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * toInt truncates the converted dp values to whole pixels.
     */
    val spacing = ListEdgeSpacingDecoration(16.dpToPx().toInt(), 6.dpToPx().toInt())
    /**
     * Shares the holder's click callback.
     */
    val clickAdapter = LocalServiceAdapter(onClickLister)
}
