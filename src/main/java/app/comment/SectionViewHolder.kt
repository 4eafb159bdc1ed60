/*
 * Holds the binding of a section comment row and the handler its owner passes in.
 */
package app.comment

import androidx.recyclerview.widget.RecyclerView
import app.news.feed.ItemActionHandler as SectionClickHandler
import ui.binding.ItemCommentBinding

class SectionViewHolder(
    val binding: ItemCommentBinding,
    val onClickLister: SectionClickHandler
) : RecyclerView.ViewHolder(binding.root)
