/*
 * Implements the interaction-news DAO on a Room database. loadNews runs an InteractionNewsQuery on
 * a read-only connection and returns the row or null. saveNews inserts through insertAdapter
 * inside a transaction, using an ActionHandler of type 1.
 */
package app.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

import com.telrenia.android.localnews.model.InteractionNews

class InteractionNewsDaoImpl(
    @JvmField
    val database: RoomDatabase
) : InteractionNewsDao {
    @JvmField
    val insertAdapter = InteractionNewsInsertionAdapter()

    override suspend fun loadNews(newsId: Long): InteractionNews? {
        return performSuspending(
            database,
            true,
            false,
            InteractionNewsQuery(newsId, 0)
        ) as InteractionNews?
    }

    override suspend fun saveNews(news: InteractionNews) {
        performSuspending(
            database,
            false,
            true,
            ActionHandler(1, this, news)
        )
    }
}
