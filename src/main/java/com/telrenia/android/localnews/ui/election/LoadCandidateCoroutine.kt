package com.telrenia.android.localnews.ui.election

import api.RequestOptions
import app.callbacks.DispatchFunction
import app.chat.ClientHolder
import app.dao.MiscClosure
import requests.ClientRequests

internal suspend fun LoadCandidateCoroutine(viewModel: ElectionViewModel) {
    val localCandidates = ElectionViewModel.CandidateStore.loadCandidates()
    // Cached candidates skip the network and report true at once. Only an empty cache sends the
    // request.
    if (localCandidates.isEmpty()) {
        ClientHolder.instance.request(ClientRequests.createFlow(ClientHolder.instance, MiscClosure(2)), RequestOptions(true, LoadCandidateRetryPredicate()), DispatchFunction(viewModel, 15)) { LoadCandidateResultHandler(viewModel, it) }
    } else {
        viewModel.followState.postValue(true)
    }
}
