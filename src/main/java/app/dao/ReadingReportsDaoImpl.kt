package app.dao

import a4.b_2
import c4.d_2
import com.telrenia.android.localnews.model.ReadingReports
import u3.g
import u3.r

class ReadingReportsDaoImpl(
    val db: r,
) : ReadingReportDao {
    val insertAdapter: ReadingReportsInsertAdapter = ReadingReportsInsertAdapter()
    public override suspend fun insertReport(reports: ReadingReports): Unit = b_2.d(db,
        false, true, ActionHandler2(1, this, reports))

    public override suspend fun getReportByNewsId(newsId: Long): ReadingReports? = b_2.d(db,
        true, false, ReadingReportQuery(newsId))

    class ReadingReportsInsertAdapter : g<ReadingReports>() {
        // An id of 0 is bound as NULL, not 0. A row with an equal key is replaced, not rejected.
        public override fun b(): String = "INSERT OR REPLACE INTO `reading_reports` (`news_id`,`id`) VALUES (?,nullif(?, 0))"

        public override fun a(statement: d_2, entity: ReadingReports) {
            // Bind positions start at 1 and follow the column order news_id, id.
            statement.c(1, entity.newsId)
            statement.c(2, entity.id)
        }
    }
}
