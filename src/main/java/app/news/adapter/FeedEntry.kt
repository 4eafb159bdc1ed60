/*
 * Wraps each News in a FeedEntry so feed adapters can branch on the entry kind.
 */
package app.news.adapter

import com.telrenia.android.localnews.model.News

sealed class FeedEntry {
    data class PureNews(val news: News) : FeedEntry()
}
