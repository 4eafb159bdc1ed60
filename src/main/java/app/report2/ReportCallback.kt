/*
 * Handles a Graph API response for a batch of reports, marking each one sent by its reportKey only
 * when there is no error and success is true.
 */
package app.report2

import app.instrument.CodeBlock
import app.instrument.ReportSender
import com.facebook.GraphRequest
import org.json.JSONException
import com.facebook.GraphResponse

class ReportCallback(val reports: ArrayList<CodeBlock>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null) {
                // If success is missing or not a boolean, getBoolean throws a JSONException, which
                // is caught, so no report is marked.
                response.jsonObject?.getBoolean("success")?.let { success ->
                    if (success) {
                        reports.forEach {
                            ReportSender.markSent(it.reportKey)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }
}
