package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class NewsPageFallback(private val vm: ElectionViewModel) {
    // Catch handler of the news flow: emits an empty page that keeps the current token
    suspend fun invoke(
        collector: FlowCollector<BaseResponse<PageResponse<Any>>>,
        throwable: Throwable,
    ) {
        throwable.message
        collector.emit(
            BaseResponse(
                0,
                "",
                PageResponse<Any>().apply {
                    // Copies vm.candidateNewsToken into the placeholder page, so a failed load
                    // passes the stored token on instead of dropping it.
                    token = vm.candidateToken
                },
                "",
            ),
        )
    }
}
