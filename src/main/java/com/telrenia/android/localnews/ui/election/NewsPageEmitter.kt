/*
 * Stores each news page response in the view model: it replaces the feed list with the page's
 * news, saves the page token, then emits true downstream.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class NewsPageEmitter(
    private val collector: FlowCollector<Boolean>,
    private val vm: ElectionViewModel,
) : FlowCollector<BaseResponse<PageResponse<News>>> {
    // Flow<BaseResponse<PageResponse>>.map
    override suspend fun emit(value: BaseResponse<PageResponse<News>>) {
        vm.allFeedNews.clear()
        // A null page or a null token resets the token to an empty string.
        vm.candidateToken = value.data?.token ?: ""
        value.data?.list?.also {
            vm.allFeedNews.addAll(it)
        }
        collector.emit(true)
    }
}
