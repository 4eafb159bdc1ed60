package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one true per news page after NewsPageEmitter has replaced the view model's list and token.
 */
class NewsPageFlow(
    private val source: Flow<BaseResponse<PageResponse<News>>>,
    private val vm: ElectionViewModel,
) : Flow<Boolean> {

    // Maps each news page response to true after storing it in the view model
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val collectorMap = NewsPageEmitter(collector, vm)
        source.collect(collectorMap)
    }
}
