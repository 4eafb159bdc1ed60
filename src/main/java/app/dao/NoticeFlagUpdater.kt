/*
 * Sets notice_flag on the notice rows that match both a comment id and a reply id. It runs one
 * prepared UPDATE on the given connection and closes the statement in finally, even if binding
 * fails.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

class NoticeFlagUpdater(private val flag: Int, private val commentId: Long, private val replyId: Long) : Function1<Any?, Any?> {
    override fun invoke(cn: Any?): Any {
        val _stmt = (cn as SQLiteConnection).prepare("UPDATE notice SET notice_flag = ? WHERE comment_id = ? AND reply_id = ?")
        try {
            _stmt.bindLong(1, flag.toLong())
            _stmt.bindLong(2, commentId)
            _stmt.bindLong(3, replyId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
