/*
 * Implements NewsRemoteApi against a RoomDatabase by passing each query or write block to Room's
 * performSuspending. Read methods return whatever their block yields, and write methods discard
 * the result.
 */
package app.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class PushConfigDaoImpl(val db: RoomDatabase) : NewsRemoteApi {
    /**
     * One adapter per DAO instance; it binds PushConfig fields for the INSERT OR REPLACE statement
     * on push_config.
     */
    val insertAdapter: PushConfigInsertAdapter = PushConfigInsertAdapter()

    override suspend fun queryPushConfig(s: String, i: Int): Any? {
        // Reads pass true, false to performSuspending and writes pass false, true; keep that pairing when
        // adding members.
        return performSuspending(
            db, true, false,
            PushConfigQuery(
                i,
                0,
                s
            )
        )
    }

    /**
     * With false, true the block runs writable inside a transaction, so the write is not run as a
     * read-only query.
     */
    override suspend fun insertConfigs(list: List<*>) {
        performSuspending(
            db, false, true,
            ActionLambda(
                0, this, list
            )
        )
    }

    override suspend fun deleteAllConfigs() {
        performSuspending(db, false, true, SwitchFunction1(0))
    }

    override suspend fun queryPushConfigSecond(s: String): Any? {
        // Runs read-only without a transaction, like the other query methods.
        return performSuspending(db, true, false, DatabaseQueryFunction(s, 1))
    }

    override suspend fun queryByKey(s: String, i: Int): Any? {
        return performSuspending(db, true, false, QueryPushConfig(s, i))
    }
}
