package tasks

import analytics3.ReportManager
import com.telrenia.analysis.AnalysisManager

/**
 * The analysis SDK's periodic flush, scheduled once a minute at start: it asks ReportManager to
 * send the stored events. kind is the task's slot in the start-up schedule.
 */
class AnalysisFlushTask(private val manager: AnalysisManager, private val kind: Int) : Runnable {
    override fun run() {
        ReportManager.instance.scheduleReport(manager.appContext, 0, 1)
    }
}
