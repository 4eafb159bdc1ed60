package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

// Replaces a failed schedule news request with an empty page that keeps the current token.
internal class NewsFlowErrorHandler(private val viewModel: ElectionViewModel) {
    /**
     * Emits exactly once, so the collector gets an empty page rather than the error.
     */
    suspend operator fun invoke(
        flow: FlowCollector<BaseResponse<PageResponse<Any?>>>,
        e: Throwable
    ) {
        e.message
        val fallback = PageResponse<Any?>().apply {
            // Reusing scheduleToken leaves paging state as it was before the failed request.
            token = viewModel.scheduleToken
        }
        val resp = BaseResponse(0, "", fallback, "")
        flow.emit(resp)
    }
}
