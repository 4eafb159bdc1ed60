/*
 * Declares suspending operations to insert a reading report and to look one up by news id, where
 * null means none.
 */
package app.dao

import com.telrenia.android.localnews.model.ReadingReports

interface ReadingReportDao {

    suspend fun insertReport(report: ReadingReports)

    suspend fun getReportByNewsId(newsId: Long): ReadingReports?

}
