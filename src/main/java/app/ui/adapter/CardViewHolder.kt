/*
 * Keeps a card binding and the callback that a kind-0 ClickListener invokes on header clicks.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.functions.TriFunction
import ui.binding.WeatherHeaderBinding as CardBinding

class CardViewHolder(
    val binding: CardBinding,
    val onClickLister: TriFunction<View, Any?, ClickEventType, Unit>
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts false for each new holder.
     */
    var expanded = false
}
