/*
 * Loads election candidates for the view model, going to the network only when the local candidate
 * store returns none.
 */
package com.telrenia.android.localnews.ui.election

import api.RequestOptions
import app.callbacks.DispatchFunction
import app.chat.ClientHolder
import app.dao.MiscClosure
import com.telrenia.android.localnews.network.rsp.CandidateResp
import app.analytics.FeatureManager as ClientRequests

internal suspend fun LoadCandidateCoroutine(viewModel: ElectionViewModel) {
    val localCandidates = ElectionViewModel.CandidateStore.loadCandidates()
    if (localCandidates.isEmpty()) {
        // The response goes to LoadCandidateResultHandler, which saves the list and posts the
        // follow state.
        ClientHolder.instance.collectResult<CandidateResp>(ClientRequests.createRequestFlow(ClientHolder.instance, MiscClosure(2)), RequestOptions(true, LoadCandidateRetryPredicate()), DispatchFunction(viewModel, 15)) { LoadCandidateResultHandler(viewModel, it) }
    } else {
        // A non-empty local list marks candidates as available without making any request.
        viewModel.candidateFollowState.postValue(true)
    }
}
