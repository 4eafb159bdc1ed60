/*
 * Titled list of per-state vote rows read from JSON; the no-argument constructor gives an empty
 * title and list.
 */
package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName

class ElectionVoteResult(
    @SerializedName("title")
    val title: String,
    @SerializedName("list")
    val list: List<ElectoralCollegeVote>
) {
    constructor() : this("", emptyList())
}
