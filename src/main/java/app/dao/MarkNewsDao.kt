/*
 * Room DAO for marked news. Reads run read-only through performSuspending, and inserts run in a
 * write transaction through ActionLambda2 kind 1, which calls insertAdapter.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.MarkNews

class MarkNewsDao(val db: RoomDatabase) : com.telrenia.android.localnews.db.MarkNewsDao {
    val insertAdapter = MarkNewsInsertAdapter()

    override suspend fun queryMarkNews(markType: Int): List<Long> =
        performSuspending(db, true, false, MarkedNewsIdsQuery(markType)) as List<Long>

    override suspend fun insertMarkNews(markNews: MarkNews) {
        performSuspending(db, false, true, ActionLambda2(1, this, markNews))
    }

    class MarkNewsInsertAdapter : EntityInsertAdapter<MarkNews>() {
        /**
         * Bind positions 1 and 2 follow the column order in createQuery. INSERT OR REPLACE
         * overwrites a row that conflicts on a key instead of failing.
         */
        public override fun bind(statement: SQLiteStatement, entity: MarkNews) {
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.makeType.toLong())
        }

        public override fun createQuery(): String = "INSERT OR REPLACE INTO `mark_news` (`news_id`,`mark_type`) VALUES (?,?)"
    }
}
