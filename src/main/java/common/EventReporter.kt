package common

import app.report.ReporterHolder
import app.util5.ReportPeriod
import app.util5.UpEventUtils

/**
 * The event log under the names the main screen uses; calls go to UpEventUtils and the shared event queue.
 */
object EventReporter {
    /** Id of the news last shown by the deep-link popup; 0 when none. */
    @JvmField
    var lastNewsId: Long = 0L

    /** Name, then parameter names and values in pairs. */
    fun reportEvent(eventName: String, vararg args: String) = UpEventUtils.logEventWithParams(eventName, *args)

    fun reportOnce(eventName: String, period: ReportPeriod, pageName: String) =
        UpEventUtils.logEventIfWithinWindow(eventName, period, pageName)

    fun uploadPending() = ReporterHolder.instance.uploadIfNeeded()

    fun report(ecpm: Float) = UpEventUtils.reportS2sEcpm(ecpm)
}
