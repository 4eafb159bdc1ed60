package com.telrenia.android.localnews.ui.election

import app.chat.ClientHolder
import com.telrenia.android.localnews.model.election.ElectionCandidate
import app.election.ClickDispatcher
import kotlinx.coroutines.flow.catch
import requests.ClientRequests

internal suspend fun LoadSingleCandidateNewsCoroutine(
    candidateId: Int,
    candidate: ElectionCandidate,
    viewModel: ElectionViewModel,
) {
    // The catch only sees errors raised upstream of it. An exception thrown inside
    // CandidateNewsPageConsumer does not reach CandidateNewsFlowErrorLogger.
    ClientRequests.requestWithDefaults(
        ClientHolder.instance,
        ClientRequests.createFlow(ClientHolder.instance, ClickDispatcher(candidateId, 0, viewModel)).catch(CandidateNewsFlowErrorLogger),
        null,
        CandidateNewsPageConsumer(viewModel, candidate),
    )
}
