/*
 * Merges one page of candidate news into the view model's accumulated feed, then hands the
 * response on to handleCandidateFeed.
 */
package com.telrenia.android.localnews.ui.election

import android.text.TextUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

suspend fun RequestCandidateNewsCollector(resp: PageResponse<News>, viewModel: ElectionViewModel) {
    // A null or empty candidateToken clears the feed first, so this page replaces the list instead
    // of extending it.
    if (TextUtils.isEmpty(viewModel.candidateToken)) {
        viewModel.allFeedNews.clear()
    }
    resp.list?.let {
        viewModel.allFeedNews.addAll(it)
    }
    viewModel.handleCandidateFeed(resp)
}
