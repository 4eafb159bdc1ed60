/*
 * Pairs a category with its loaded news list and keeps paging and display state for that group in
 * mutable fields.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

data class NewsGroup(
    val category: NewsCategory,
    var news: List<News>
) {
    var loadKey: Int = 1

    var notifyChange: Boolean = true

    var priority: Int = 0

    var position: Int = 0

    var hasNextPage: Boolean = true

    var noData: Boolean = false

    var noNetWork: Boolean = false

    override fun toString(): String {
        // Logs the news count rather than the news items.
        return "NewsGroup(category=$category, loadKey=${loadKey}, notifyChange=${notifyChange}, position=${position}, news=${news.size} ) "
    }

    /**
     * Only category and news take part, so the paging and status flags are ignored, and
     * reassigning news changes the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsGroup) return false

        if (category != other.category) return false
        if (news != other.news) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + news.hashCode()
        return result
    }
}
