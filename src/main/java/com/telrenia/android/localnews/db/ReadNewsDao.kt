package com.telrenia.android.localnews.db

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ReadNews
import w3.j

interface ReadNewsDao {
    suspend fun getAllIds(): List<Long>

    suspend fun queryNews(): ArrayList<ReadNews>

    suspend fun loadByPage(page: Int): ArrayList<ReadNews>

    fun getReadNewsFlow(): j

    suspend fun insert(readNews: ReadNews)

    suspend fun insertAll(readNews: ArrayList<ReadNews>)

    suspend fun updateState(state: Int)

    suspend fun deleteAll(readNews: ArrayList<ReadNews>)

    suspend fun loadAll(): ArrayList<ReadNews>

    suspend fun findReadNews(newsId: Long): ReadNews?

    object ReadStatusChecker {
        // True only when a read record exists for this news id; the database is opened through the
        // application instance, so no Context is needed.
        suspend fun isRead(news: News): Boolean {
            return NewsDb.getDatabase(NewsApplication.getInstance()).readNewsDao().findReadNews(news.newsId) != null
        }
    }
}
