/*
 * Wraps a nullable list of ElectionCandidate entries read from the list key.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidate

data class CandidateResp constructor(
    val list: List<ElectionCandidate>?
)
