/*
 * Implements ResidentPushStore on a RoomDatabase by handing each operation, as a function object,
 * to performSuspending. The first four methods run that object on a read-only connection outside a
 * transaction and return its result. The last three run it on a writable connection inside a
 * transaction and return nothing. savePush also passes this DAO and the record.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.ResidentPush

// Reads run read-only without a transaction; writes run inside a transaction.
class ResidentPushDaoImpl(val database: RoomDatabase) : ResidentPushStore {

    val insertAdapter = ResidentPushInsertAdapter()

    override suspend fun loadPushSettings(hash: Long) =
        performSuspending(database, true, false, PushDbAction(hash, 1))

    override suspend fun savePushSettings(hash: Long) =
        performSuspending(database, true, false, ResidentPushQueryFunction(hash, 0))

    override suspend fun loadPushHistory() =
        performSuspending(database, true, false, PushQueryMapper(1))

    override suspend fun clearPushHistory() =
        performSuspending(database, true, false, DbTaskFunction(2))


    override suspend fun savePush(resident: ResidentPush) {
        performSuspending(database, false, true, UiActionHandler(1, this, resident))
    }

    override suspend fun loadPushSchedule(hash: Long) {
        performSuspending(database, false, true, MarkPushShownFunction(hash))
    }

    override suspend fun savePushSchedule(hash: Long) {
        performSuspending(database, false, true, ResidentPushCleanupFunction(hash, 0))
    }

    class ResidentPushInsertAdapter : EntityInsertAdapter<ResidentPush>() {
        override fun createQuery(): String {
            // nullif turns an id of 0 into NULL, so SQLite assigns a new row id instead of storing
            // 0; OR REPLACE overwrites a row with a conflicting key.
            return "INSERT OR REPLACE INTO `resident_push_v2` (`news_id`,`push_shown`,`batch_code`,`news_json`,`id`) VALUES (?,?,?,?,nullif(?, 0))"
        }

        override fun bind(
            statement: SQLiteStatement,
            entity: ResidentPush,
        ) {
            // Bind positions follow the column order in createQuery, and the fifth placeholder is
            // the id inside nullif.
            statement.bindLong(1, entity.newsId)
            statement.bindLong(2, entity.pushShown.toLong())
            statement.bindLong(3, entity.batchCode)
            statement.bindText(4, entity.newsJson)
            statement.bindLong(5, entity.id)
        }
    }

}
