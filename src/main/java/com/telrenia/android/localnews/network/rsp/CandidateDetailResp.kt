/*
 * Wraps one nullable ElectionCandidateDetail read from the info key.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateDetail

data class CandidateDetailResp constructor(
    val info: ElectionCandidateDetail?
)
