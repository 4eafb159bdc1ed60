package app.report2

import app.instrument.ReportSender
import com.facebook.GraphRequest
import org.json.JSONException
import x7.p_2

class ReportCallback(val reports: ArrayList<CanvasRenderer>) : GraphRequest.b_2 {
    override fun b(response: p_2) {
        try {
            // Reports are marked sent only when c is null and d holds a true "success" flag; a
            // missing flag marks nothing.
            if (response.c == null) {
                response.d?.getBoolean("success")?.let { success ->
                    if (success) {
                        reports.forEach {
                            ReportSender.markSent(it.report)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }
}
