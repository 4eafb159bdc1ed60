package app.instrument

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.io.FileFilter

/** Accepts the ANR report files of the instrument report directory. */
class ReportFileFilter : FileFilter {
    override fun accept(file: File): Boolean =
        Regex("^${InstrumentUtility.ANR_REPORT_PREFIX}[0-9]+\\.json$").matches(file.name)
}
