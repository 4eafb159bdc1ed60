package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.PushNewsRecord

/**
 * push_news_record through Room. Members without suspend block the calling thread.
 */
@Suppress("UNCHECKED_CAST")
class PushNewsRecordDaoImpl(val db: RoomDatabase) : PushNewsDao {
    val insertAdapter = PushNewsRecordInsertAdapter()

    override fun getByType(status: String): List<PushNewsRecord> =
        performBlocking(db, true, false, ClickDispatchLambda(status, 0)) as List<PushNewsRecord>

    override fun countByNewsId(newsId: Long, type: String): Int =
        performBlocking(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM push_news_record WHERE news_id = ? AND type = ?").use {
                it.bindLong(1, newsId)
                it.bindText(2, type)
                if (it.step()) it.getLong(0).toInt() else 0
            }
        }

    override suspend fun updateStatus(status: String) {
        performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE push_news_record SET badge_shown = 1 WHERE type = ?").use {
                it.bindText(1, status)
                it.step()
            }
        }
    }

    override suspend fun insert(push: PushNewsRecord) {
        performSuspending(db, false, true, ItemActionHandler(0, this, push))
    }

    override fun clear() {
        performBlocking(db, false, true, PushQueryMapper(0))
    }

    override fun deleteById(id: Long) {
        performBlocking(db, false, true, PushDbAction(id, 0))
    }

    override suspend fun deleteRecords() {
        performSuspending(db, false, true, DbTaskFunction(1))
    }

    class PushNewsRecordInsertAdapter : EntityInsertAdapter<PushNewsRecord>() {
        // An id of 0 is bound as NULL, so SQLite assigns one.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `push_news_record` (`news_id`,`title`,`content`,`img_url`,`comment_count`,`type`,`push_show_time`,`badge_shown`,`obj_type`,`media_name`,`like_count`,`user_content`,`election_content`,`notice_type`,`comment_closed`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

        override fun bind(statement: SQLiteStatement, entity: PushNewsRecord) {
            statement.bindLong(1, entity.newsId)
            statement.bindText(2, entity.title)
            statement.bindText(3, entity.content)
            statement.bindText(4, entity.imgUrl)
            statement.bindLong(5, entity.commentCount.toLong())
            statement.bindText(6, entity.type)
            statement.bindLong(7, entity.pushShowTime)
            statement.bindLong(8, entity.badgeShown.toLong())
            statement.bindLong(9, entity.objType.toLong())
            statement.bindText(10, entity.mediaName)
            statement.bindText(11, entity.likeCount)
            statement.bindText(12, entity.userContentJson)
            statement.bindText(13, entity.electionContentJson)
            statement.bindText(14, entity.noticeType)
            statement.bindLong(15, entity.commentClosed.toLong())
            statement.bindLong(16, entity.id)
        }
    }
}
