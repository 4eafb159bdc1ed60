/*
 * Stores each head-to-head response in the view model by replacing its title and candidate list,
 * then emits true downstream.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import kotlinx.coroutines.flow.FlowCollector

class CandidateH2hEmitter(
    private val collector: FlowCollector<Boolean>,
    private val vm: ElectionViewModel,
) : FlowCollector<BaseResponse<CandidateH2hResp>> {
    // Flow<BaseResponse<CandidateH2hResp>>.map
    override suspend fun emit(value: BaseResponse<CandidateH2hResp>) {
        vm.candidateName = value.data?.title ?: ""
        // Clearing first means a response without a list leaves no candidates, not stale ones.
        vm.h2hCandidates.clear()
        value.data?.list?.also {
            vm.h2hCandidates.addAll(it)
        }
        collector.emit(true)
    }
}
