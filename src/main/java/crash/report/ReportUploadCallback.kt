/*
 * Handles the server response to the ANR upload. The files of every report in the list are deleted
 * only when the response has no error and its JSON has success set to true.
 */
package crash.report

import app.crash.CrashGuard
import app.instrument.CodeBlock
import app.instrument.ReportSender
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

class ReportUploadCallback(
    val validReports: List<CodeBlock>,
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        if (CrashGuard.isTracked(AnrReporter::class.java)) {
            return
        }

        try {
            if (response.error == null) {
                // A missing JSON body counts as failure. A missing or non-boolean success key
                // throws JSONException, which is ignored, so the files stay for a later pass.
                val success = response.jsonObject?.getBoolean("success") == true
                if (success) {
                    for (reportInfo in validReports) {
                        ReportSender.delete(reportInfo.file)
                    }
                }
            }
        } catch (e: JSONException) {
            // do nothing
        } catch (e: Throwable) {
            CrashGuard.reportError(AnrReporter::class.java, e)
        }
    }
}
