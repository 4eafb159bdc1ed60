/*
 * Progress data for a repeating task, mapped from the server's JSON; completeCount can be changed
 * after parsing.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class RoundConfig(
    @SerializedName("round") val round: Int,
    @SerializedName("complete_count") var completeCount: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("points") val points: Int
) {
    /**
     * With round 3, returns true once completeCount is 3 or more.
     */
    fun checkCompleted(): Boolean {
        return completeCount >= round
    }
}
