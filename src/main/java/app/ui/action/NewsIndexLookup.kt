package app.ui.action

import app.news.adapter.NewsNotice as NewsListItem
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment

/**
 * Returns the [PushNewsFragment]'s adapter items index matching [newsId], or
 * -1 if not found.
 */
internal fun PushNewsFragment.findNewsIndex(newsId: Long): Int {
    val items = adapter?.items ?: return -1
    for ((index, item) in items.withIndex()) {
        // Only news rows carry an id, so other item types are skipped and the first match wins.
        if (item is NewsListItem.PushNews && item.news.newsId == newsId) return index
    }
    return -1
}
