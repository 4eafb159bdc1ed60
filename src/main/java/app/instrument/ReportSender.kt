package app.instrument

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import org.json.JSONArray

/**
 * The instrument report files on disk and their upload, over the Facebook SDK's InstrumentUtility.
 */
object ReportSender {
    @JvmStatic
    fun getReportDirectory(): File? = InstrumentUtility.getInstrumentReportDir()

    @JvmStatic
    fun upload(key: String, reports: JSONArray, callback: GraphRequest.Callback) =
        InstrumentUtility.sendReports(key, reports, callback)

    @JvmStatic
    fun delete(fileName: String?): Boolean = InstrumentUtility.deleteFile(fileName)

    @JvmStatic
    fun removeReport(key: String?): Boolean = InstrumentUtility.deleteFile(key)

    @JvmStatic
    fun markSent(key: String?): Boolean = InstrumentUtility.deleteFile(key)
}
