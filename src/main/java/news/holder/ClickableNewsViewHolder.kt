package news.holder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A news row; a click on its media opens the media's home page (ViewActionHandler kind 6). */
class ClickableNewsViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
