/*
 * Implements NewsFeedRepository over Room. Each method hands a one-argument function to
 * performSuspending or performBlocking, with flags marking the work as read-only or as a write in
 * a transaction, and that function runs against the connection. Reads return its result cast to
 * the declared type, while writes discard it. getCachedIds blocks the calling thread, unlike the
 * other methods. saveMedia and syncNews pass this DAO along with their data.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.NewsMediaV2

class NewsMediaDao(val db: RoomDatabase) : NewsFeedRepository {
    val insertAdapter = NewsMediaInsertAdapter()

    override suspend fun loadNewsPage(followStatus: Int): NewsMediaV2? =
        performSuspending(db, true, false, NewsMediaQuery(followStatus, 0)) as NewsMediaV2?

    override suspend fun loadNewsBatch(followStatus: Int) {
        performSuspending(db, false, true, DeleteNewsMediaById(followStatus))
    }

    override suspend fun saveNews() {
        performSuspending(db, false, true, MiscFunction(0))
    }

    override suspend fun saveMedia(media: NewsMediaV2) {
        performSuspending(db, false, true, UiActionFunction(0, this, media))
    }

    override fun getCachedIds(): List<Int> =
        performBlocking(db, true, false, QueryLambda(0)) as List<Int>

    override suspend fun fetchByKey(key: String): List<NewsMediaV2> =
        performSuspending(db, true, false, ClickHandler(key, 0)) as List<NewsMediaV2>

    override suspend fun syncNews(keys: List<NewsMediaV2>) {
        performSuspending(db, false, true, MultiClosure1(1, this, keys))
    }

    override suspend fun syncNewsBatch(keys: List<Int>) {
        performSuspending(
            db, false, true,
            NewsCardHolder(0, buildString {
                append("DELETE FROM news_media_v2 WHERE media_id in (")
                appendPlaceholders(this, keys.size)
                append(")")
            }, keys)
        )
    }

    class NewsMediaInsertAdapter : EntityInsertAdapter<NewsMediaV2>() {
        public override fun bind(statement: SQLiteStatement, entity: NewsMediaV2) {
            // Positions 1 to 7 match the column list in createQuery; mediaId, followStatus,
            // mediaType and insertTime are widened to Long for bindLong.
            statement.bindLong(1, entity.mediaId.toLong())
            statement.bindText(2, entity.mediaName)
            statement.bindText(3, entity.iconUrl)
            statement.bindLong(4, entity.followStatus.toLong())
            statement.bindLong(5, entity.mediaType.toLong())
            statement.bindText(6, entity.area1)
            statement.bindLong(7, entity.insertTime.toLong())
        }

        public override fun createQuery(): String =
            "INSERT OR REPLACE INTO `news_media_v2` (`media_id`,`name`,`icon_url`,`follow_status`,`media_type`,`area1`,`insert_time`) VALUES (?,?,?,?,?,?,?)"
    }
}
