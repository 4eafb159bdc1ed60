package app.filters

import com.telrenia.android.localnews.model.News

/**
 * Filters applied to news lists before one item is picked for display.
 */
object HorizontalRuleElement {
    /** A related-news row can only show news that has a title. */
    val relatedNewsFilter: (Any?) -> Boolean = { it is News && it.title.isNotEmpty() }
}
