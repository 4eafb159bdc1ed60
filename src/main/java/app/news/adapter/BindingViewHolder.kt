/*
 * Wraps a SingleTextBinding2 so a RecyclerView can hold its root view.
 */
package app.news.adapter

import androidx.recyclerview.widget.RecyclerView

import ui.binding.SingleTextBinding2

class BindingViewHolder(val binding: SingleTextBinding2) : RecyclerView.ViewHolder(binding.root)
