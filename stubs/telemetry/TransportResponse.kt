// Stand-in for Firebase datatransport's internal LogResponse (com.google.android.datatransport.cct.internal): the wait the server asks for before the next upload.
package telemetry

import org.json.JSONObject
import java.io.Reader

class TransportResponse(val waitMillis: Long) {
    companion object {
        fun parse(reader: Reader): TransportResponse {
            val text = reader.readText()
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            return TransportResponse(json.optLong("nextRequestWaitMillis", 0L))
        }
    }
}
