/*
 * Declares the data-access calls for read-news records: ids, pages, a flow of Int, inserts and
 * deletes. It also holds a helper object that treats a news item as read when a record exists for
 * its newsId.
 */
package com.telrenia.android.localnews.db

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ReadNews
import kotlinx.coroutines.flow.Flow

interface ReadNewsDao {
    suspend fun getAllNewsIds(): List<Long>

    suspend fun getAllReadNews(): List<ReadNews>

    suspend fun getReadNewsPage(index: Int): List<ReadNews>

    fun getReadNewsFlow(): Flow<Int>

    suspend fun insertNews(news: ReadNews)

    suspend fun getReadNewsByIds(ids: ArrayList<Long>): List<ReadNews>

    suspend fun getReadNewsLimit(count: Int): List<Long>

    suspend fun deleteAll()

    suspend fun deleteByNewsIds(ids: ArrayList<Long>)

    suspend fun findReadNews(newsId: Long): ReadNews?

    object ReadStatusChecker {
        // The dao comes from NewsDb.getDatabase with the application instance on every call, and
        // only row existence is checked.
        suspend fun isRead(news: News): Boolean {
            return NewsDb.getDatabase(NewsApplication.Utils.getInstance()).readNewsDao().findReadNews(news.newsId) != null
        }

        // Stores the read record and answers whether it is there now.
        suspend fun markRead(news: News): Boolean {
            // isRead runs only after run() returns, so the answer depends on the record being
            // written by then.
            ReadNewsCoroutine(news).run()
            return isRead(news)
        }
    }
}
