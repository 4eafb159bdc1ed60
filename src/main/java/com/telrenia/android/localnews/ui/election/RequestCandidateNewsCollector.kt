package com.telrenia.android.localnews.ui.election

import android.text.TextUtils
import com.telrenia.android.localnews.network.req.PageResponse

suspend fun RequestCandidateNewsCollector(resp: PageResponse, viewModel: ElectionViewModel) {
    // An empty or null token marks a first page, so earlier results are cleared before this page
    // is appended.
    if (TextUtils.isEmpty(viewModel.candidateNewsToken)) {
        viewModel.newsList.clear()
    }
    resp.list?.let {
        viewModel.newsList.addAll(it)
    }
    ElectionViewModel.handleCandidateFeed(viewModel, resp)
}
