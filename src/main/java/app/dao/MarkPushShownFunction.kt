/*
 * Sets push_shown to 1 on every resident_push_v2 row for one news id, which takes those rows out
 * of ResidentPushQueryFunction's push_shown = 0 query.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

internal class MarkPushShownFunction(
    private val newsId: Long,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?): Unit {
        (p0 as SQLiteConnection).run {
            val _stmt = prepare("UPDATE resident_push_v2 SET push_shown = 1 WHERE news_id =?")
            try {
                _stmt.bindLong(1, newsId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
