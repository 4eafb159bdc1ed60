/*
 * Carries a nullable title and a nullable list of ElectionCandidateH2h entries, read by Gson from
 * the title and list keys.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.google.gson.annotations.SerializedName

data class CandidateH2hResp constructor(
    @SerializedName("title") val title: String?,
    @SerializedName("list") val list: List<ElectionCandidateH2h>?
)
