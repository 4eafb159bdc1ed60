package app.detail

import androidx.recyclerview.widget.RecyclerView
import ui.binding.CoverTitleBinding

/**
 * Keeps the CoverTitleBinding so binding code reaches its views directly.
 */
class PersonBindingHolder(val binding: CoverTitleBinding) : RecyclerView.ViewHolder(binding.root)
