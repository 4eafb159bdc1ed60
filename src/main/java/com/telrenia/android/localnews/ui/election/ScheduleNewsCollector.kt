/*
 * Takes a combined pair of schedule and news page data, rebuilds the view model's schedule list
 * from the first part, and passes the second part with the index to handleScheduleFeed.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import kotlinx.coroutines.flow.FlowCollector

class ScheduleNewsCollector(
    private val vm: ElectionViewModel,
    private val index: Int,
) : FlowCollector<Pair<ElectionScheduleResp?, PageResponse<News>?>> {

    // Collects the combined schedule and news pair
    override suspend fun emit(value: Pair<ElectionScheduleResp?, PageResponse<News>?>) {
        // Both lists are emptied on every emission, so a null or empty schedule leaves the
        // schedule list empty.
        vm.scheduleList.clear()
        vm.allFeedNews.clear()
        value.first?.let {
            it.list?.apply {
                if (isNotEmpty()) {
                    vm.scheduleList.addAll(this)
                }
            }
        }
        vm.handleScheduleFeed(value.second, index, false)
    }
}
