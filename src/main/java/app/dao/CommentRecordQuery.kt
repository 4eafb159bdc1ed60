/*
 * Runs a parameterised select on comment_record for one news, recommend and reply id triple and
 * maps each row to a CommentRecord. The class implements Function1 and expects its argument to be
 * a SQLiteConnection. It returns the rows as an ArrayList typed as Any.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.CommentRecord

class CommentRecordQuery(
    val newsId: Long,
    val recommendId: Long,
    val replyId: Long
) : Function1<Any?, Any> {
    override fun invoke(o: Any?): Any {
        // An argument that is not a SQLiteConnection fails here with a ClassCastException, before
        // any statement exists.
        val statement = (o as SQLiteConnection).prepare("SELECT * FROM comment_record WHERE news_id =? and recommend_id=? and reply_id=?")
        try {
            val arrayList = ArrayList<CommentRecord>()
            statement.bindLong(1, newsId)
            statement.bindLong(2, recommendId)
            statement.bindLong(3, replyId)
            // Column positions are looked up by name once, before stepping, and
            // getColumnIndexOrThrow throws if the result lacks any of them.
            val newsIdIndex = getColumnIndexOrThrow(statement, "news_id")
            val columnIndex = getColumnIndexOrThrow(statement, "recommend_id")
            val columnIndex2 = getColumnIndexOrThrow(statement, "reply_id")
            // The show and like columns are read as Long and narrowed with toInt, so values
            // outside the Int range wrap.
            val columnIndex3 = getColumnIndexOrThrow(statement, "show")
            val columnIndex4 = getColumnIndexOrThrow(statement, "like")
            // A query that matches no rows leaves the list empty rather than returning null.
            while (statement.step()) {
                arrayList.add(
                    CommentRecord(
                        statement.getLong(newsIdIndex),
                        statement.getLong(columnIndex),
                        statement.getLong(columnIndex2),
                        statement.getLong(columnIndex3)
                            .toInt(), statement.getLong(columnIndex4).toInt()
                    )
                )
            }
            return arrayList
        } finally {
            // The statement is closed in finally, so it is released even when binding or reading a
            // column throws.
            statement.close()
        }
    }
}
