package app.news.detail2

/** The reaction row at the end of an article is held by [NewsLastParagraphViewHolder]. */
typealias ReactionViewHolder = NewsLastParagraphViewHolder
