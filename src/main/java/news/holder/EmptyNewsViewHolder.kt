package news.holder

import androidx.recyclerview.widget.RecyclerView

// Placeholder holder that is built without an item view.
@Suppress("NULL_FOR_NONNULL_TYPE")
class EmptyNewsViewHolder protected constructor() : RecyclerView.ViewHolder(null)
