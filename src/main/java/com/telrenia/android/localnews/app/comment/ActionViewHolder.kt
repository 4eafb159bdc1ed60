package app.comment

import androidx.recyclerview.widget.RecyclerView
import app.actions.MoreHintClickHandler
import ui.binding.ItemCommentMoreHintBinding

/**
 * Row for the more hint. Nothing is bound here; the handler is kept for the owner.
 */
class ActionViewHolder(
    val binding: ItemCommentMoreHintBinding,
    val onClickLister: MoreHintClickHandler
) : RecyclerView.ViewHolder(binding.root)
