package app.dao

class MarkedNewsIdsQuery(val markType: Int) : Function1<Any?, Any> {
    override fun invoke(o: Any?): Any {
        // Returns at most 100 ids. With no ORDER BY, which ones are returned is unspecified.
        val statement = (o as c4.b_2).B0("SELECT news_id FROM mark_news WHERE mark_type = ? limit 100")
        try {
            val arrayList = ArrayList<Long>()
            statement.c(1, markType.toLong())
            while (statement.z0()) {
                arrayList.add(statement.getLong(0))
            }
            return arrayList
        } finally {
            statement.close()
        }
    }
}
