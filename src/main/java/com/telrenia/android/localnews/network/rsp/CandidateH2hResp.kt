package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both title and list may be null, not just empty.
 */
data class CandidateH2hResp constructor(
    @b_2("title") val title: String?,
    @b_2("list") val list: List<ElectionCandidateH2h>?
)
