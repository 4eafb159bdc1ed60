/*
 * Forwards a page of schedule news and its list position to the view model's handleScheduleFeed,
 * with no handling of its own.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

/**
 * Passes false, unlike ScheduleNewsPageConsumer, which passes true.
 */
internal class NewsPageConsumer(
    private val viewModel: ElectionViewModel,
    private val position: Int
) {
    suspend operator fun invoke(value: PageResponse<News>) {
        viewModel.handleScheduleFeed(value, position, false)
    }
}
