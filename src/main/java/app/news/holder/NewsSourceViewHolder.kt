package app.news.holder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row showing a news item's source; a click opens the source's media page. */
class NewsSourceViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
