/*
 * Holds a single-text row and attaches a debounced click listener to the row's root once, when the
 * holder is created.
 */
package news.holder

import androidx.recyclerview.widget.RecyclerView
import app.meltevan.UiCallback
import app.news.handlers.NewsItemHandler
import app.util5.setDebouncedClickListener
import ui.binding.LinearSingleTextBinding

class ItemViewHolder(
    val binding: LinearSingleTextBinding,
    val onClickLister: NewsItemHandler
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setDebouncedClickListener(UiCallback(this, 13))
    }

}
