/*
 * Implements the read-news DAO by handing each operation to Room's performSuspending along with a
 * callback object that runs the SQL on a connection. Reads pass isReadOnly true and no
 * transaction, writes pass isReadOnly false inside a transaction. The count flow comes from
 * createFlow over read_news, so Room re-runs it when that table changes. Statements over id lists
 * build their IN clause at call time with one placeholder per id, and the nested adapter binds
 * entity fields in the column order of its insert statement.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.query.ReadNewsByIdsFunction
import com.telrenia.android.localnews.db.ReadNewsDao
import com.telrenia.android.localnews.model.ReadNews
import kotlinx.coroutines.flow.Flow

/**
 * Implementation of [ReadNewsDao] that runs each read_news statement through the database helpers.
 */
@Suppress("UNCHECKED_CAST")
class ReadNewsDao_Impl(__db: RoomDatabase) : ReadNewsDao {
    /**
     * First argument of every performSuspending and createFlow call in this class.
     */
    @JvmField
    val db: RoomDatabase = __db

    @JvmField
    val insertAdapter: InsertAdapter = InsertAdapter()

    /**
     * The callback result is cast unchecked to the declared list type.
     */
    override suspend fun getAllReadNews(): List<ReadNews> =
        performSuspending(db, true, false, ReadNewsQueryFunction1(1)) as List<ReadNews>

    override suspend fun getReadNewsPage(index: Int): List<ReadNews> =
        performSuspending(db, true, false, ReadNewsListQuery(index)) as List<ReadNews>

    override suspend fun getReadNewsByIds(ids: ArrayList<Long>): List<ReadNews> {
        val builder = StringBuilder()
        builder.append("SELECT * FROM read_news WHERE news_id in (")
        // One bind placeholder per id.
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        // The SQL and ids go to the callback together, which must bind each id to its placeholder
        // in order.
        return performSuspending(db, true, false, ReadNewsByIdsFunction(1, sql, ids))
    }

    override suspend fun deleteAll() {
        performSuspending(db, false, true, DeferredActionFunction1(0))
    }

    override fun getReadNewsFlow(): Flow<Int> {
        val tables = arrayOf("read_news")
        val query = { connection: SQLiteConnection ->
            connection.prepare("SELECT COUNT(*) FROM read_news").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }
        // Each time Room reports a change to read_news, the count runs again and the flow emits
        // the new value.
        return createFlow(db, false, tables, query)
    }

    override suspend fun getReadNewsLimit(count: Int): List<Long> =
        performSuspending(db, true, false, NewsMediaQuery(count, 1)) as List<Long>

    /**
     * Code 1 of ReadNewsQueryFunction returns all news ids, most recently read first.
     */
    override suspend fun getAllNewsIds(): List<Long> =
        performSuspending(db, true, false, ReadNewsQueryFunction(1)) as List<Long>

    override suspend fun findReadNews(newsId: Long): ReadNews? =
        performSuspending(db, true, false, ReadNewsByIdQuery(newsId, 0)) as ReadNews?

    override suspend fun deleteByNewsIds(ids: ArrayList<Long>) {
        val builder = StringBuilder()
        builder.append("DELETE FROM read_news WHERE news_id in (")
        // One bind placeholder per id.
        appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        // Builds its placeholders the same way as getReadNewsByIds but runs as a write inside a
        // transaction.
        performSuspending(db, false, true, NewsCardHolder(0, sql, ids))
    }

    override suspend fun insertNews(news: ReadNews) {
        performSuspending(db, false, true, ActionLambda(1, this, news))
    }

    /** Binds a [ReadNews] row for the insert-or-replace statement. */
    class InsertAdapter : EntityInsertAdapter<ReadNews>() {
        override fun bind(statement: SQLiteStatement, entity: ReadNews) {
            // Indexes 1 to 14 follow the column list in createQuery; reordering either side stores
            // values in the wrong columns.
            statement.bindLong(1, entity.newsId)
            statement.bindText(2, entity.title)
            // Int fields are widened with toLong, since only long and text binds are used here.
            statement.bindLong(3, entity.type.toLong())
            statement.bindText(4, entity.orgImgUrl)
            statement.bindText(5, entity.imgUrl)
            statement.bindText(6, entity.linkUrl)
            statement.bindLong(7, entity.copyrighted.toLong())
            statement.bindLong(8, entity.publishTime)
            statement.bindLong(9, entity.objType.toLong())
            statement.bindLong(10, entity.mediaId.toLong())
            statement.bindText(11, entity.mediaName)
            statement.bindText(12, entity.mediaIconUrl)
            statement.bindLong(13, entity.lastReadTime)
            // aiNewsFlag binds to the ai_rewrite_flag column.
            statement.bindLong(14, entity.aiNewsFlag.toLong())
        }

        /**
         * On a unique or primary-key conflict SQLite deletes the old row and inserts the new one,
         * so the insert replaces rather than fails.
         */
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `read_news` (`news_id`,`title`,`type`,`org_img_url`,`img_url`,`link_url`,`copyrighted`,`publish_time`,`obj_type`,`media_id`,`media_name`,`media_icon_url`,`last_read_time`,`ai_rewrite_flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
