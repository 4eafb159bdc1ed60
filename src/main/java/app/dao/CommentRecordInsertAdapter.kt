/*
 * Maps a CommentRecord onto one parameterised INSERT OR REPLACE statement. Writing a record whose
 * key already exists therefore replaces the stored row instead of failing on the conflict.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.CommentRecord

// =====================================================================================
//  Вспомогательные классы для внутренней работы DAO
// =====================================================================================
class CommentRecordInsertAdapter() : EntityInsertAdapter<CommentRecord>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `comment_record` (`news_id`,`recommend_id`,`reply_id`,`show`,`like`) VALUES (?,?,?,?,?)"

    /**
     * Indices are 1-based and follow the column order in createQuery. show and like are widened
     * with toLong because integers are bound only through bindLong.
     */
    override fun bind(statement: SQLiteStatement, entity: CommentRecord) {
        statement.bindLong(1, entity.newsId)
        statement.bindLong(2, entity.recommendId)
        statement.bindLong(3, entity.replyId)
        statement.bindLong(4, entity.show.toLong())
        statement.bindLong(5, entity.like.toLong())
    }
}
