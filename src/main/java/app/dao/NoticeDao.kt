/*
 * Implements PushDao on a Room database. Each suspend method wraps its arguments in a small
 * callback object and runs it through performSuspending with the same flags, false for read-only
 * and true for in-transaction. The SQL itself lives in those callbacks. Notice rows are written
 * with the nested insert adapter, which is kept as a field on this DAO, and the insert callback
 * receives the DAO itself along with the list.
 */
package app.dao

import com.telrenia.android.localnews.model.Notice
import androidx.room.util.performSuspending
import androidx.room.RoomDatabase
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class NoticeDao(val db: RoomDatabase) : PushDao {
    val noticeInsertAdapter = NoticeInsertionAdapter()
    
    override suspend fun markPushShown(userId: Long, readTime: Long, noticeType: Int) {
        performSuspending(db, false, true, NoticeFlagUpdater(noticeType, userId, readTime))
    }
    
    override suspend fun markCommentShown(commentId: Long, flag: Int) {
        performSuspending(db, false, true, CommentFlagUpdater(flag, commentId))
    }

    override suspend fun insertNotices(list: List<*>) {
        // The list is untyped at this point and is handed to ViewActionHandler case 0 together
        // with this DAO.
        performSuspending(db, false, true, ViewActionHandler(0, this, list))
    }
    
    override suspend fun queryPushBatch(userId: Long) {
        performSuspending(db, false, true, QueryPushBatchCallable(userId, 0))
    }
    
    override suspend fun queryCommentBatch(userId: Long) {
        performSuspending(db, false, true, QueryCommentBatchCallable(userId, 0))
    }
    
    override suspend fun queryNewsBatch(userId: Long, objType: Int) {
        // The argument order is reversed from the signature: objType is passed before userId.
        performSuspending(db, false, true, QueryNewsBatchCallable(objType, userId))
    }
    
    /**
     * INSERT OR IGNORE keeps the existing row when a notice conflicts on a key and skips the new
     * one.
     */
    class NoticeInsertionAdapter : EntityInsertAdapter<Notice>() {
        override fun createQuery(): String {
            return "INSERT OR IGNORE INTO `notice` (`id`,`news_id`,`comment_id`,`reply_id`,`news_img`,`news_title`,`from_user_name`,`from_user_head_url`,`from_user_account_type`,`type`,`obj_type`,`create_time`,`notice_flag`,`is_read`,`notice_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        override fun bind(statement: SQLiteStatement, entity: Notice) {
            val notice = entity
            statement.bindLong(1, notice.id)
            statement.bindLong(2, notice.newsId)
            statement.bindLong(3, notice.commentId)
            statement.bindLong(4, notice.replyId)
            // news_img is the only column here that may be bound as SQL NULL; a non-null image is
            // bound as text.
            val newsImg = notice.newsImg
            if (newsImg == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, newsImg)
            }
            statement.bindText(6, notice.newsTitle)
            statement.bindText(7, notice.fromUserName)
            statement.bindText(8, notice.fromUserHeaderUrl)
            statement.bindLong(9, notice.fromUserAccountType.toLong())
            statement.bindLong(10, notice.type.toLong())
            statement.bindLong(11, notice.objType.toLong())
            statement.bindLong(12, notice.createTime)
            statement.bindLong(13, notice.noticeFlag.toLong())
            // The read state is stored as a number via toLong.
            statement.bindLong(14, notice.isRead().toLong())
            statement.bindLong(15, notice.noticeType.toLong())
        }
    }
}
