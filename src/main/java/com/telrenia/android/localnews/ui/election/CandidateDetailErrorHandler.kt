/*
 * Recovers from a failed candidate detail request by emitting one ordinary response in place of
 * the error, so the flow keeps going with a value instead of ending.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import kotlinx.coroutines.flow.FlowCollector

// Replaces a failed candidate detail request with an empty detail.
internal class CandidateDetailErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<CandidateDetailResp>>,
        e: Throwable
    ) {
        e.message
        val fallback = CandidateDetailResp(null)
        // The response has code 0, empty strings and a CandidateDetailResp built with null.
        val resp = BaseResponse(0, "", fallback, "")
        collector.emit(resp)
    }
}
