/*
 * Saves each vote result response's data in the view model, then emits true downstream.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class VoteResultEmitter(
    private val collector: FlowCollector<Boolean>,
    private val vm: ElectionViewModel,
) : FlowCollector<BaseResponse<ElectionVoteResult>> {
    // Flow<BaseResponse<ElectionVoteResult>>.map
    override suspend fun emit(value: BaseResponse<ElectionVoteResult>) {
        // A response without data sets voteResult to null, which replaces any earlier result.
        vm.voteResult = value.data
        collector.emit(true)
    }
}
