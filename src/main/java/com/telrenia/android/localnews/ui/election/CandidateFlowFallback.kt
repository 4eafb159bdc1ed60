/*
 * Replaces an error in the candidate flow with an empty response: zero code, empty strings and an
 * empty candidate list.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateResp
import kotlinx.coroutines.flow.FlowCollector

class CandidateFlowFallback {
    // Catch handler of the candidate flow: emits an empty candidate response
    suspend fun invoke(collector: FlowCollector<BaseResponse<CandidateResp>>, throwable: Throwable) {
        throwable.message
        // If this empty list reaches BrowserModeStore, the cache write is skipped but true is
        // still emitted.
        collector.emit(
            BaseResponse(
                0,
                "",
                CandidateResp(
                    ArrayList(),
                ),
                "",
            ),
        )
    }
}
