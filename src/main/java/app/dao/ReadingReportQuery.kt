/*
 * Looks up one reading_reports row by news id on a connection supplied at call time and maps it to
 * ReadingReports. The statement is closed in a finally block whether or not a row is found.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.ReadingReports

/** Reads the reading report stored for one news id, or null. */
class ReadingReportQuery(@JvmField val newsId: Long) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val newsId = this.newsId
        val connection = o as SQLiteConnection
        // limit 1 keeps at most one row, so one step is enough.
        val statement = connection.prepare("SELECT * FROM reading_reports WHERE news_id =? limit 1")
        val reports = try {
            statement.bindLong(1, newsId)
            // Indexes are found by name, so table column order does not matter; a missing column
            // throws before stepping.
            val newsIdIndex = getColumnIndexOrThrow(statement, "news_id")
            val idIndex = getColumnIndexOrThrow(statement, "id")
            if (statement.step()) {
                val report = ReadingReports(statement.getLong(newsIdIndex))
                // Only news_id goes through the constructor; id is assigned afterwards.
                report.id = statement.getLong(idIndex)
                report
            } else {
                null
            }
        } finally {
            statement.close()
        }
        return reports
    }
}
