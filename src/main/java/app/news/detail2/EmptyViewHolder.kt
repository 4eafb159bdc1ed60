/*
 * Wraps a dual-text item binding as a RecyclerView row holder.
 */
package app.news.detail2

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemDualTextBinding

class EmptyViewHolder(val binding: ItemDualTextBinding) :
    RecyclerView.ViewHolder(binding.root)
