/*
 * Collects ANR report files from the report directory and keeps only the valid ones, sorted newest
 * first. It uploads at most five of them and hands the full sorted list to ReportUploadCallback,
 * which deletes those files after a confirmed success. The whole pass is skipped while CrashGuard
 * tracks this class, and any throwable is passed to CrashGuard.
 */
package crash.report

import app.crash.CrashGuard
import app.instrument.CodeBlock
import app.instrument.ReportFileFilter
import app.instrument.ReportSender
import com.facebook.internal.Utility
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {
    @JvmField
    val sending = AtomicBoolean(false)

    @JvmStatic
    fun sendAnrReports() {
        if (CrashGuard.isTracked(AnrReporter::class.java)) return
        try {
            // Nothing is read or uploaded while data processing is restricted.
            if (Utility.isDataProcessingRestricted) {
                return
            }

            val reportDir = ReportSender.getReportDirectory()
            // A missing directory or a failed listing gives an empty array, so an empty batch is
            // still uploaded.
            val reportFiles = reportDir?.listFiles(ReportFileFilter()) ?: arrayOf()
            val reports = ArrayList<CodeBlock>(reportFiles.size)
            for (reportFile in reportFiles) {
                reports.add(CodeBlock.fromFile(reportFile))
            }

            val validReports = ArrayList<CodeBlock>()
            for (r in reports) {
                if (r.isValid()) {
                    validReports.add(r)
                }
            }
            val sortedValidReports = validReports.sortedWith(ReportTimeComparator())

            val reportsArray = JSONArray()
            // Caps the batch at five: with eight valid reports, the newest five are sent, and the
            // callback still receives all eight.
            for (i in 0 until sortedValidReports.size.coerceAtMost(5)) {
                reportsArray.put(sortedValidReports[i])
            }
            ReportSender.upload("anr_reports", reportsArray, ReportUploadCallback(sortedValidReports))
        } catch (e: Throwable) {
            CrashGuard.reportError(AnrReporter::class.java, e)
        }
    }
}
