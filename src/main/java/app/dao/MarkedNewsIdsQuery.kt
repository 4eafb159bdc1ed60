/*
 * Selects at most 100 news ids from mark_news for one mark type and returns them as a list of
 * Long. Its argument must be a SQLiteConnection.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

class MarkedNewsIdsQuery(val markType: Int) : Function1<Any?, Any> {
    override fun invoke(o: Any?): Any {
        val statement = (o as SQLiteConnection).prepare("SELECT news_id FROM mark_news WHERE mark_type = ? limit 100")
        try {
            val arrayList = ArrayList<Long>()
            statement.bindLong(1, markType.toLong())
            while (statement.step()) {
                // Column 0 is news_id, the only selected column.
                arrayList.add(statement.getLong(0))
            }
            return arrayList
        } finally {
            statement.close()
        }
    }
}
