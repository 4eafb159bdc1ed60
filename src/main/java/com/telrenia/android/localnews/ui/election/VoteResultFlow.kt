package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one true per vote result response once the view model holds its data.
 */
class VoteResultFlow(
    private val source: Flow<BaseResponse<ElectionVoteResult>>,
    private val vm: ElectionViewModel,
) : Flow<Boolean> {

    // Maps each vote result response to true after storing it in the view model
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val collectorMap = VoteResultEmitter(collector, vm)
        source.collect(collectorMap)
    }
}
