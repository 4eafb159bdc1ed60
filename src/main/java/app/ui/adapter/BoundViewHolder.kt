/*
 * Keeps a TextOnlyBinding4 and passes its root view to RecyclerView.ViewHolder.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import ui.binding.TextOnlyBinding4

class BoundViewHolder(val binding: TextOnlyBinding4) : RecyclerView.ViewHolder(binding.root)
