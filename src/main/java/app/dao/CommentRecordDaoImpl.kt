/*
 * Serves comment records from the Room database through performSuspending. The three loaders pass
 * read-only true and in-transaction false, and each hands a prepared query object to the
 * connection. insertComment runs writable and inside a transaction. The cast to
 * List<CommentRecord> checks only that the result is a List, not the type of its elements.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.telrenia.android.localnews.model.CommentRecord

class CommentRecordDaoImpl(val db: RoomDatabase) : CommentRecordDao {
    val insertAdapter: EntityInsertAdapter<CommentRecord> = CommentRecordInsertAdapter()

    override suspend fun loadComments(newsId: Long): List<CommentRecord> {
        return performSuspending(db, true, false, CommentRecordQuery2(newsId, 0)) as List<CommentRecord>
    }

    override suspend fun loadCommentsByRecommend(newsId: Long, recommendId: Long): List<CommentRecord> {
        return performSuspending(db, true, false, CommentRecordByNewsAndRecommendQuery(newsId, recommendId)) as List<CommentRecord>
    }

    override suspend fun findComment(newsId: Long, recommendId: Long, replyId: Long): List<CommentRecord> {
        return performSuspending(db, true, false, CommentRecordQuery(newsId, recommendId, replyId)) as List<CommentRecord>
    }

    override suspend fun insertComment(record: CommentRecord) {
        // The two flags are the reverse of the loaders: writable, and wrapped in a transaction.
        performSuspending(db, false, true, ActionLambda2(0, this, record))
    }
}
