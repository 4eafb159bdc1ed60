/*
 * Defines the closed set of notice kinds: a latest-record text, a pushed news item and a
 * recommendation text.
 */
package app.news.adapter

import com.telrenia.android.localnews.model.News

sealed class NewsNotice {
    data class LatestRecord(val content: String = "") : NewsNotice()

    data class PushNews(val news: News) : NewsNotice()

    data class RecommendNewsNotice(val str: String = "") : NewsNotice()
}
