/*
 * Holds a label binding together with the listener for search history key taps, for use in a
 * RecyclerView.
 */
package news.holder

import androidx.recyclerview.widget.RecyclerView
import app.news.search.SearchHistoryKeyClickListener
import ui.binding.FrameLabelBinding

class ClickableViewHolder(
    val binding: FrameLabelBinding,
    val onClickListener: SearchHistoryKeyClickListener
) : RecyclerView.ViewHolder(binding.root)
