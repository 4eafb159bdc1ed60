/*
 * Requests a page of news for one schedule and hands it to ScheduleNewsPageConsumer. When
 * scheduleToken is empty, it first resets the schedule and news lists. Request errors are
 * swallowed, so a failed request leaves the lists as they were.
 */
package com.telrenia.android.localnews.ui.election

import android.text.TextUtils
import app.chat.ClientHolder
import app.dao.UiActionFunction
import app.network.requestWithDefaults
import app.network.createRequestFlow
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.flow.catch

internal class ScheduleNewsLoader(
    private val viewModel: ElectionViewModel,
    private val scheduleId: Int?,
    private val position: Int
) {
    suspend operator fun invoke() {
        // Without a token this is a fresh load, so start from the opened schedule only.
        if (TextUtils.isEmpty(viewModel.scheduleToken)) {
            viewModel.scheduleList.clear()
            viewModel.allFeedNews.clear()
            // If the shared schedule is null, scheduleList stays empty after the reset.
            ElectionScheduleDetailActivity.schedule?.let { viewModel.scheduleList.add(it) }
        }
        val rawFlow = ClientHolder.instance.createRequestFlow(
            UiActionFunction(4, scheduleId, viewModel)
        )
        val errorLogger = ScheduleNewsFlowErrorLogger()
        // The logger emits nothing, so on failure the consumer is never called.
        val flow =
            rawFlow.catch { e -> errorLogger(this, e) }
        val consumer = ScheduleNewsPageConsumer(viewModel, position)
        ClientHolder.instance.requestWithDefaults<PageResponse<News>>(flow, null) { consumer(it) }
    }
}
