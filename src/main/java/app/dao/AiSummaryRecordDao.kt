/*
 * Serves AiSummaryDao calls through a RoomDatabase: insert runs as a write inside a transaction,
 * findById as a read-only query outside one, and both suspend through performSuspending.
 */
package app.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.telrenia.android.localnews.model.AiSummaryRecord

class AiSummaryRecordDao(public val db: RoomDatabase) : AiSummaryDao {

    val insertAdapter: AiSummaryInsertAdapter = AiSummaryInsertAdapter()

    override suspend fun insert(record: AiSummaryRecord) {
        performSuspending(this.db, false, true, ActionHandler(0, this, record))
    }

    override suspend fun findById(newsId: Long): AiSummaryRecord? {
        return performSuspending(this.db, true, false, QueryAiSummaryRecord(newsId))
    }
}
