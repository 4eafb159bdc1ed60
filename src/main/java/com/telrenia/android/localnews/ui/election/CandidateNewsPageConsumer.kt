/*
 * Adds a further page of a candidate's news to the shared feed without clearing it, unlike
 * CandidateNewsCollector. It then calls handleSingleCandidateFeed with the candidateDetail stored
 * earlier.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.req.PageResponse

internal class CandidateNewsPageConsumer(
    private val viewModel: ElectionViewModel,
    private val candidate: ElectionCandidate
) {
    suspend operator fun invoke(value: PageResponse<News>) {
        value.list?.let { viewModel.allFeedNews.addAll(it) }
        // candidateDetail is whatever the last CandidateNewsCollector emit stored, and it may be
        // null.
        viewModel.handleSingleCandidateFeed(
            value,
            viewModel.candidateDetail,
            candidate
        )
    }
}
