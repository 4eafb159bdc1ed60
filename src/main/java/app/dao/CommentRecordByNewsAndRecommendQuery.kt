/*
 * Reads every comment_record row that matches both a news id and a recommend id into a list of
 * CommentRecord, using the SQLiteConnection passed as the argument; no matching rows gives an
 * empty list.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.CommentRecord

class CommentRecordByNewsAndRecommendQuery(val newsId: Long, val recommendId: Long) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return (p0 as SQLiteConnection).run {
            prepare("SELECT * FROM comment_record WHERE news_id =? and recommend_id=?").run {
                try {
                    bindLong(1, newsId)
                    bindLong(2, recommendId)
                    // Columns are looked up by name, so a missing column throws instead of being
                    // misread. show and like are stored as integers and narrowed to Int.
                    val columnIndexOrThrow = getColumnIndexOrThrow(this, "news_id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(this, "recommend_id")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(this, "reply_id")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(this, "show")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(this, "like")
                    buildList {
                        while (step()) {
                            add(
                                CommentRecord(
                                    getLong(columnIndexOrThrow), getLong(columnIndexOrThrow2), getLong(columnIndexOrThrow3),
                                    getLong(columnIndexOrThrow4).toInt(), getLong(columnIndexOrThrow5).toInt()
                                )
                            )
                        }
                    }
                } finally {
                    // Closing in finally releases the statement even when binding or reading
                    // throws.
                    close()
                }
            }
        }
    }

}
