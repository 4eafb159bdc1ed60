/*
 * Declares data access for recommended news: lookups by news id or type, inserts of shown news and
 * records, a clear and a count. Every call suspends except clearRecommends and getCount.
 */
package app.dao

import com.telrenia.android.localnews.model.PopRecommendShowNews

interface PopRecommendDao {
    suspend fun findRecommendById(newsId: Long)
    suspend fun insertRecommendRecord()
    fun clearRecommends()
    suspend fun queryRecommendsPage(newsId: Long): PopRecommendShowNews?
    suspend fun insertRecommendPage()
    suspend fun insertShowNews(news: PopRecommendShowNews)
    suspend fun queryRecommendsByType(type: Int): List<Long>
    fun getCount(): Int
}
