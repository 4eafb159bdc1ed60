/*
 * Wraps a ShareItemBinding so that the code binding a row reaches its views directly.
 */
package app.detail

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemMissingChildBinding as ShareItemBinding

class ItemBindingHolder(val binding: ShareItemBinding) : RecyclerView.ViewHolder(binding.root)
