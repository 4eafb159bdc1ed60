/*
 * Vote tally read from JSON: the counts are Long, while both percentage fields stay as the strings
 * the JSON holds.
 */
package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName

class Vote(
    @SerializedName("votes")
    val votes: Long,
    @SerializedName("public_votes")
    val publicVotes: Long,
    @SerializedName("public_votes_percentage")
    val publicVotesPercentage: String,
    @SerializedName("need_votes")
    val needVotes: Long,
    @SerializedName("votes_percentage")
    val votesPercentage: String
)
