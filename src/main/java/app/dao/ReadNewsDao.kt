package app.dao

import app.query.ReadNewsByIdsFunction
import com.telrenia.android.localnews.db.ReadNewsDao
import com.telrenia.android.localnews.model.ReadNews

/**
 * Implementation of [ReadNewsDao] that runs each read_news statement through the database helpers.
 */
class ReadNewsDao_Impl(__db: u3.r) : ReadNewsDao {
    @JvmField
    val db: u3.r = __db

    @JvmField
    val insertAdapter: InsertAdapter = InsertAdapter()

    override suspend fun getAllReadNews(): List<ReadNews> =
        a4.b_2.d(ReadNewsSelectFunction(1), db, true, false)

    override suspend fun getReadNewsPage(index: Int): List<ReadNews> =
        a4.b_2.d(ReadNewsPageFunction(index), db, true, false)

    /**
     * The statement text is rebuilt on every call because the number of placeholders follows
     * ids.size. The same list is passed along so its values bind in that order.
     */
    override suspend fun getReadNewsByIds(ids: ArrayList<Long>): List<ReadNews> {
        val builder = StringBuilder()
        builder.append("SELECT * FROM read_news WHERE news_id in (")
        // One bind placeholder per id.
        a4.m_2.a(ids.size, builder)
        val sql = builder.append(")").toString()
        return a4.b_2.d(ReadNewsByIdsFunction(1, sql, ids), db, true, false)
    }

    override suspend fun deleteAll() {
        a4.b_2.d(ReadNewsClearFunction(0), db, false, true)
    }

    override fun getReadNewsFlow(): w3.j {
        val tables = arrayOf("read_news")
        val query = ReadNewsFlowFunction(0)
        // Only the read_news table is named, so only changes to that table are tied to this flow.
        return w3.k_2.a(db, tables, query)
    }

    override suspend fun getReadNewsLimit(count: Int): List<ReadNews> =
        a4.b_2.d(ReadNewsLimitFunction(count, 1), db, true, false)

    override suspend fun getAllNewsIds(): List<Long> =
        a4.b_2.d(ReadNewsQueryFunction(1), db, true, false)

    override suspend fun findReadNews(newsId: Long): ReadNews? =
        a4.b_2.d(ReadNewsFindFunction(newsId, 0), db, true, false)

    /**
     * The IN list is built the same way as in getReadNewsByIds: one placeholder per id, bound from
     * ids in list order.
     */
    override suspend fun deleteByNewsIds(ids: ArrayList<Long>) {
        val builder = StringBuilder()
        builder.append("DELETE FROM read_news WHERE news_id in (")
        // One bind placeholder per id.
        a4.m_2.a(ids.size, builder)
        val sql = builder.append(")").toString()
        a4.b_2.d(ReadNewsDeleteFunction(0, sql, ids), db, false, true)
    }

    override suspend fun insertNews(news: ReadNews) {
        a4.b_2.d(ReadNewsInsertFunction(1, this, news), db, false, true)
    }

    /** Binds a [ReadNews] row for the insert-or-replace statement. */
    class InsertAdapter : u3.g<ReadNews>() {
        /**
         * Bind indexes 1 to 14 must follow the column order in the statement from b(). Adding or
         * moving a column means editing both. Int fields are widened with toLong.
         */
        override fun a(statement: c4.d_2, entity: ReadNews) {
            statement.c(1, entity.newsId)
            statement.i(2, entity.title)
            statement.c(3, entity.type.toLong())
            statement.i(4, entity.orgImgUrl)
            statement.i(5, entity.imgUrl)
            statement.i(6, entity.linkUrl)
            statement.c(7, entity.copyrighted.toLong())
            statement.c(8, entity.publishTime)
            statement.c(9, entity.objType.toLong())
            statement.c(10, entity.mediaId)
            statement.i(11, entity.mediaName)
            statement.i(12, entity.mediaIconUrl)
            statement.c(13, entity.lastReadTime)
            statement.c(14, entity.aiNewsFlag.toLong())
        }

        /**
         * OR REPLACE means a row that collides on a unique key is replaced instead of rejected.
         * Inserting an already stored entry overwrites all its columns, including last_read_time.
         */
        override fun b(): String =
            "INSERT OR REPLACE INTO `read_news` (`news_id`,`title`,`type`,`org_img_url`,`img_url`,`link_url`,`copyrighted`,`publish_time`,`obj_type`,`media_id`,`media_name`,`media_icon_url`,`last_read_time`,`ai_rewrite_flag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
