/*
 * Implements the reading-report DAO on Room. Inserts go through performSuspending as a writable
 * transaction using ReadingReportsInsertAdapter, and lookups by news id run read-only without a
 * transaction.
 */
package app.dao

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.ReadingReports
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase

class ReadingReportsDaoImpl(
    val db: RoomDatabase,
) : ReadingReportDao {
    val insertAdapter: ReadingReportsInsertAdapter = ReadingReportsInsertAdapter()
    /**
     * In performSuspending, the booleans are isReadOnly = false and inTransaction = true, so the
     * insert runs as a writable transaction.
     */
    public override suspend fun insertReport(reports: ReadingReports): Unit = performSuspending(db,
        false, true, NewsCardHolder(1, this, reports)) as Unit

    public override suspend fun getReportByNewsId(newsId: Long): ReadingReports? = performSuspending(db,
        true, false, ReadingReportQuery(newsId)) as ReadingReports?

    class ReadingReportsInsertAdapter : EntityInsertAdapter<ReadingReports>() {
        // An entity id of 0 is bound as NULL through nullif. OR REPLACE overwrites any existing
        // row whose key conflicts.
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `reading_reports` (`news_id`,`id`) VALUES (?,nullif(?, 0))"

        public override fun bind(statement: SQLiteStatement, entity: ReadingReports) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.id)
        }
    }
}
