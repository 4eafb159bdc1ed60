/*
 * Caches each response's non-empty candidate list under a fixed key, then emits true downstream.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateResp
import kotlinx.coroutines.flow.FlowCollector
import app.util5.KvStore

class BrowserModeStore(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<BaseResponse<CandidateResp>> {
    // Flow<BaseResponse<CandidateResp>>.map
    override suspend fun emit(value: BaseResponse<CandidateResp>) {
        // A null or empty list skips the write, so any list stored earlier stays in place.
        value.data?.list?.takeIf { it.isNotEmpty() }?.let {
            KvStore.putList("mmkv_key_candidates", it)
        }
        collector.emit(true)
    }
}
