/*
 * Declares suspending sync, load, save and lookup calls for news; only getCachedIds is blocking,
 * and callers must cast the Any? results.
 */
package app.dao

import com.telrenia.android.localnews.model.NewsMediaV2

interface NewsFeedRepository {
    suspend fun syncNews(list: List<NewsMediaV2>)
    suspend fun syncNewsBatch(list: List<Int>)
    suspend fun loadNewsPage(page: Int): Any?
    suspend fun loadNewsBatch(count: Int): Any?
    suspend fun saveNews(): Any?
    suspend fun saveMedia(media: NewsMediaV2)
    fun getCachedIds(): List<Int>
    suspend fun fetchByKey(key: String): Any?
}
