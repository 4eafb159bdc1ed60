package app.dao

class PushConfigDaoImpl(val db: u3.r) : PushConfigDao {
    /**
     * Public so that PushConfigListWrite, which is given this DAO, can reach it.
     */
    val insertAdapter: PushConfigInsertAdapter = PushConfigInsertAdapter()

    override suspend fun queryPushConfig(s: String, i: Int): Any {
        // Reads pass true, false to a4.b_2.d and writes pass false, true; keep that pairing when
        // adding members.
        return a4.b_2.d(
            PushConfigQuery(
                i,
                0,
                s
            ), db, true, false
        )
    }

    override suspend fun insertConfigs(list: List<*>) {
        a4.b_2.d(
            PushConfigListWrite(
                0, this, list
            ), db, false, true
        )
    }

    override suspend fun deleteAllConfigs() {
        a4.b_2.d(PushConfigWrite(0), db, false, true)
    }

    override suspend fun queryPushConfigSecond(s: String): Any? {
        return a4.b_2.d(StringArgQuery(s, 1), db, true, false)
    }

    override suspend fun queryByKey(s: String, i: Int): Any? {
        return a4.b_2.d(QueryPushConfig(s, i), db, true, false)
    }
}
