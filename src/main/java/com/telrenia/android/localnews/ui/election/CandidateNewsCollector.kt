/*
 * Receives the paired candidate detail and first news page and rebuilds the view model's feed from
 * them. It empties allFeedNews, stores the detail's info as candidateDetail, appends the page's
 * items, then passes the page, the stored detail and the candidate to handleSingleCandidateFeed.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import kotlinx.coroutines.flow.FlowCollector

internal class CandidateNewsCollector(
    private val viewModel: ElectionViewModel,
    private val candidate: ElectionCandidate
) : FlowCollector<Pair<CandidateDetailResp?, PageResponse<News>?>> {
    override suspend fun emit(value: Pair<CandidateDetailResp?, PageResponse<News>?>) {
        // Clearing first makes each emitted pair replace the feed rather than add to earlier
        // items.
        viewModel.allFeedNews.clear()
        // This becomes null when either the detail or its info is missing.
        viewModel.candidateDetail = value.first?.info
        value.second?.let { newsList ->
            newsList.list?.let { viewModel.allFeedNews.addAll(it) }
        }
        viewModel.handleSingleCandidateFeed(
            value.second,
            viewModel.candidateDetail,
            candidate
        )
    }
}
