package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one true per head-to-head response after CandidateH2hEmitter has replaced the view model's
 * state.
 */
class CandidateH2hFlow(
    private val source: Flow<BaseResponse<CandidateH2hResp>>,
    private val vm: ElectionViewModel,
) : Flow<Boolean> {

    // Maps each head-to-head response to true after storing it in the view model
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val collectorMap = CandidateH2hEmitter(collector, vm)
        source.collect(collectorMap)
    }
}
