package com.telrenia.analysis

import analytics3.ReportManager
import deviceid.CustomId

/**
 * Waits for the device ids at launch: events are not sent without them, so once they are there
 * the stored events are reported.
 */
class LaunchCallback(private val manager: AnalysisManager) : CustomId.Callback {
    override fun onIdsReceived(ids: CustomId.Ids?) {
        ReportManager.instance.scheduleReport(manager.appContext, 0, 1)
    }
}
