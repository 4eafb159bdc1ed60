package app.dao

import com.telrenia.android.localnews.model.PopRecommendShowNews

/**
 * Only clearRecommends and getCount are non-suspending, so they can be called outside a coroutine.
 */
interface PopRecommendDao {
    suspend fun findRecommendById(newsId: Long): Any?
    suspend fun insertRecommendRecord(): Any?
    fun clearRecommends()
    suspend fun queryRecommendsPage(newsId: Long): Any?
    suspend fun insertRecommendPage(): Any?
    suspend fun insertShowNews(news: PopRecommendShowNews): Any?
    suspend fun queryRecommendsByType(type: Int): Any?
    fun getCount(): Int
}
