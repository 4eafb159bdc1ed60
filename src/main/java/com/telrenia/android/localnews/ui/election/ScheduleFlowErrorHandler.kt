/*
 * Recovers from a failed schedule request by emitting one response in place of the error, so the
 * flow carries a value instead of ending.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import kotlinx.coroutines.flow.FlowCollector

// Replaces a failed schedule request with an empty schedule list.
internal class ScheduleFlowErrorHandler {
    suspend operator fun invoke(
        flow: FlowCollector<BaseResponse<ElectionScheduleResp>>,
        e: Throwable
    ) {
        e.message
        // A new empty list means consumers see zero schedules rather than a null list.
        val fallback = ElectionScheduleResp(ArrayList())
        val resp = BaseResponse(0, "", fallback, "")
        flow.emit(resp)
    }
}
