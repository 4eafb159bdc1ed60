/*
 * Turns a candidate response flow into a Boolean flow: each collection runs the source once
 * through BrowserModeStore, which caches the list and emits true.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.CandidateResp
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CandidateCacheFlow(
    private val source: Flow<BaseResponse<CandidateResp>>,
) : Flow<Boolean> {

    // Maps each candidate response to true after caching a non-empty list
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new wrapper is built on each collect so it is tied to that run's downstream collector.
        val collectorMap = BrowserModeStore(collector)
        source.collect(collectorMap)
    }
}
