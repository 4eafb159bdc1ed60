/*
 * Replaces an error in the head-to-head flow with an empty response: zero code, empty strings, an
 * empty title and an empty candidate list.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import kotlinx.coroutines.flow.FlowCollector

class CandidateH2hFlowFallback {
    // Catch handler of the head-to-head flow: emits an empty response
    suspend fun invoke(
        collector: FlowCollector<BaseResponse<CandidateH2hResp>>,
        throwable: Throwable,
    ) {
        throwable.message
        // If this goes through CandidateH2hEmitter, it sets an empty candidate name and clears the
        // candidate list.
        collector.emit(
            BaseResponse(
                0,
                "",
                CandidateH2hResp(
                    "",
                    ArrayList(),
                ),
                "",
            ),
        )
    }
}
