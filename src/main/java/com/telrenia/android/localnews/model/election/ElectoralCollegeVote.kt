/*
 * One state's vote row read from JSON: a total plus two per-party counts, all Int.
 */
package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName

class ElectoralCollegeVote(
    @SerializedName("state")
    val state: String,
    @SerializedName("total_votes")
    val total: Int,
    @SerializedName("dem_votes")
    val demVotes: Int,
    @SerializedName("rep_votes")
    val repVotes: Int
)
