/*
 * Room DAO storing AI summaries: insert writes a record, and findById reads one back by news id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.AiSummaryRecord

@Dao
interface AiSummaryDao {

    /**
     * An existing row with the same key is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AiSummaryRecord)

    /**
     * Matches newsId against news_id; returns null when no row matches.
     */
    @Query("select * from ai_summary_record where news_id = :newsId limit 1")
    suspend fun findById(newsId: Long): AiSummaryRecord?
}
