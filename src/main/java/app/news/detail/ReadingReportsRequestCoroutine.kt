/*
 * Calls readingReport with a one-entry map that holds the news id under news_id.
 */
package app.news.detail

import app.chat.NewsApi

class ReadingReportsRequestCoroutine(
    val newsId: Long,
) : suspend (NewsApi) -> Any? {
    override suspend fun invoke(api: NewsApi): Any? = api.readingReport(hashMapOf<String, Any>(Pair("news_id", newsId)))
}
