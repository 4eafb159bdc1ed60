package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

// Replaces a failed candidate news request with an empty page that keeps the current token.
internal class CandidateNewsErrorHandler(private val viewModel: ElectionViewModel) {
    /**
     * Emitting keeps zip supplied, so the candidate detail is still delivered.
     */
    suspend operator fun invoke(
        collector: FlowCollector<BaseResponse<PageResponse<Any?>>>,
        e: Throwable
    ) {
        e.message
        // Reusing singleCandidateToken leaves paging state unchanged, and the empty page adds
        // nothing to newsList.
        val fallback = PageResponse<Any?>().apply {
            token = viewModel.singleCandidateToken
        }
        val resp = BaseResponse(0, "", fallback, "")
        collector.emit(resp)
    }
}
