/*
 * Room DAO for per-news interaction rows: saveNews stores or overwrites a row, and loadNews
 * returns the row for a news id or null.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.InteractionNews

@Dao
interface InteractionNewsDao {
    @Query("SELECT * FROM interaction_news WHERE news_id = :newsId ")
    suspend fun loadNews(newsId: Long): InteractionNews?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveNews(typeNews: InteractionNews)
}
