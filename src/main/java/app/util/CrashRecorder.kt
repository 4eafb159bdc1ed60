package app.util

/** When a caught exception was last sent to crash reporting. */
object CrashRecorder {
    @JvmField
    var lastReportTime: Long = 0L
}
