/*
 * Result of completing a task: the points added, plus user points and check-in info, which may
 * each be null.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class TaskCompleteResp(
    @SerializedName("add_points") val addPoints: Int,
    @SerializedName("user_points") val userPoints: UserPointsData?,
    @SerializedName("check_in_info") val checkInInfo: CheckInInfo?,
)
