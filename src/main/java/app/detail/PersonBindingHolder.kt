package app.detail

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemMissingPersonBinding

/**
 * Keeps the ItemMissingPersonBinding so binding code reaches its views directly.
 */
class PersonBindingHolder(val binding: ItemMissingPersonBinding) : RecyclerView.ViewHolder(binding.root)
