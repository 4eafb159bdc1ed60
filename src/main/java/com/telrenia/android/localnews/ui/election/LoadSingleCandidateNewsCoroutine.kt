/*
 * Requests news for a single candidate and passes each page response to a
 * CandidateNewsPageConsumer built for that candidate and view model.
 */
package com.telrenia.android.localnews.ui.election

import app.chat.ClientHolder
import com.telrenia.android.localnews.model.election.ElectionCandidate
import app.election.ClickDispatcher
import kotlinx.coroutines.flow.catch
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import app.analytics.FeatureManager as ClientRequests

internal suspend fun LoadSingleCandidateNewsCoroutine(
    candidateId: Int,
    candidate: ElectionCandidate,
    viewModel: ElectionViewModel,
) {
    // One consumer instance handles every response emitted by this request.
    val consumer = CandidateNewsPageConsumer(viewModel, candidate)
    // Failures raised upstream in the request flow are routed by catch to
    // CandidateNewsFlowErrorLogger; the null argument is passed through unchanged.
    ClientRequests.requestWithDefaults<PageResponse<News>>(
        ClientHolder.instance,
        ClientRequests.createRequestFlow(ClientHolder.instance, ClickDispatcher(candidateId, 0, viewModel)).catch { e -> CandidateNewsFlowErrorLogger()(this, e) },
        null,
    ) { consumer(it) }
}
