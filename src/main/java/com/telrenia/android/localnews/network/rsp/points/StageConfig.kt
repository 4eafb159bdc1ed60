/*
 * One stage of a task from the server: its count, its points, and a mutable completed value.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class StageConfig(
    @SerializedName("count") val count: Int,
    @SerializedName("points") val points: Int,
    @SerializedName("completed") var completed: Int
)
