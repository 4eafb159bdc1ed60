package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.req.PageResponse

/**
 * Passes renewList = true, unlike NewsPageConsumer, which passes false.
 */
internal class ScheduleNewsPageConsumer(
    private val viewModel: ElectionViewModel,
    private val position: Int
) {
    suspend operator fun invoke(value: PageResponse<Any?>) {
        viewModel.handleScheduleFeed(value, position, renewList = true)
    }
}
