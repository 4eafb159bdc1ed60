/*
 * Holds the binding for a comment hint row and the click handler its owner supplies, with no
 * binding logic of its own.
 */
package app.comment

import androidx.recyclerview.widget.RecyclerView
import app.comment2.CommentItemActionListener as MoreHintClickHandler
import ui.binding.ItemCommentMoreHintBinding

class ActionViewHolder(
    val binding: ItemCommentMoreHintBinding,
    val onClickLister: MoreHintClickHandler
) : RecyclerView.ViewHolder(binding.root)
