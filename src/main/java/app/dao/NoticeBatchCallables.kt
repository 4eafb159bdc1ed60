package app.dao

import androidx.sqlite.SQLiteConnection

// Write blocks of NoticeDao, run by performSuspending on a writable connection.

/** Deletes the notice (remind) with this id. */
class QueryCommentBatchCallable(val id: Long, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("DELETE FROM notice WHERE id = ?").use {
            it.bindLong(1, id)
            it.step()
        }
    }
}

/** Marks the notice with this id as read. */
class QueryPushBatchCallable(val id: Long, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE notice SET is_read = 1 WHERE id = ?").use {
            it.bindLong(1, id)
            it.step()
        }
    }
}

/** Marks every notice of one notice type created up to a time as read. */
class QueryNewsBatchCallable(val noticeType: Int, val time: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE notice SET is_read = 1 WHERE notice_type = ? AND create_time <= ?").use {
            it.bindLong(1, noticeType.toLong())
            it.bindLong(2, time)
            it.step()
        }
    }
}

/** Sets the notice flag of every notice of one comment. */
class CommentFlagUpdater(val flag: Int, val commentId: Long) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE notice SET notice_flag = ? WHERE comment_id = ?").use {
            it.bindLong(1, flag.toLong())
            it.bindLong(2, commentId)
            it.step()
        }
    }
}
