package app.instrument

import com.facebook.GraphRequest
import org.json.JSONException
import com.facebook.GraphResponse

/**
 * Graph request callback that clears the sent reports once the response reports success.
 * A [type] of 0 carries a single [CodeBlock] in [data], any other value a list of them.
 */
class ReportSendCallback(
    val data: Any?,
    val type: Int
) : GraphRequest.Callback {

    /**
     * Reports are removed only when c is null and d has success set to true. A null d leaves them
     * in place. A missing or non-boolean key throws JSONException, which is swallowed, so those
     * reports are kept.
     */
    override fun onCompleted(response: GraphResponse) {
        if (type == 0) {
            val dataObj = data as CodeBlock
            try {
                if (response.error == null) {
                    val isSuccessful = response.jsonObject?.getBoolean("success") == true
                    if (isSuccessful) {
                        ReportSender.removeReport(dataObj.reportKey)
                    }
                }
            } catch (e: JSONException) {
                // Do nothing
            }
        } else {
            // Unchecked cast: elements are only checked as each reportKey is read.
            @Suppress("UNCHECKED_CAST")
            val validReportList = data as List<CodeBlock>
            try {
                if (response.error == null) {
                    val isSuccessful = response.jsonObject?.getBoolean("success") == true
                    if (isSuccessful) {
                        validReportList.let { list ->
                            for (validReport in list) {
                                ReportSender.removeReport(validReport.reportKey)
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }
}
