/*
 * Turns a candidate response into the view model's follow state: a null or empty list posts false,
 * otherwise the list is saved under a fixed key and true is posted.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.CandidateResp
import app.util5.KvStore

suspend fun LoadCandidateResultHandler(viewModel: ElectionViewModel, resp: CandidateResp) {
    val candidates = resp.list
    val followState = viewModel.candidateFollowState
    if (candidates.isNullOrEmpty()) followState.postValue(false)
    else { KvStore.putList("mmkv_key_candidates", resp.list!!); followState.postValue(true) }
}
