/*
 * Wraps an ItemRecommendedTopicsBinding, imported as ItemPlaceholderBinding; its root becomes the
 * item view.
 */
package news.holder

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemRecommendedTopicsBinding as ItemPlaceholderBinding

class PlaceholderItemHolder(val binding: ItemPlaceholderBinding)
    : RecyclerView.ViewHolder(binding.root) {

}
