package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import kotlinx.coroutines.flow.FlowCollector

class ScheduleNewsCollector(
    private val vm: ElectionViewModel,
    private val index: Int,
) : FlowCollector<Pair<ElectionScheduleResp?, PageResponse<Any>?>> {

    // Collects the combined schedule and news pair
    override suspend fun emit(value: Pair<ElectionScheduleResp?, PageResponse<Any>?>) {
        // Both lists are cleared before refilling, so a null or empty schedule leaves no stale
        // entries.
        vm.schedules.clear()
        vm.newsList.clear()
        value.first?.let {
            it.list?.apply {
                if (isNotEmpty()) {
                    vm.schedules.addAll(this)
                }
            }
        }
        // Runs after schedules are refilled; the news page is passed on as is, possibly null.
        vm.handleScheduleFeed(value.second, index, false)
    }
}
