package app.dao

import com.telrenia.android.localnews.model.ReadingReports

/** Reads the reading report stored for one news id, or null. */
class ReadingReportQuery(@JvmField val newsId: Long) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val newsId = this.newsId
        val connection = o as c4.b_2
        val statement = connection.B0("SELECT * FROM reading_reports WHERE news_id =? limit 1")
        val reports = try {
            statement.c(1, newsId)
            // Indexes are found by name before stepping. Because of limit 1, only the first row is
            // read; with no row the result is null.
            val newsIdIndex = a4.k_2.d(statement, "news_id")
            val idIndex = a4.k_2.d(statement, "id")
            if (statement.z0()) {
                val report = ReadingReports(statement.getLong(newsIdIndex))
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
