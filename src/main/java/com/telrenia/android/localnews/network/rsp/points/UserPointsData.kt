/*
 * Gson-mapped user point balance and its update time, read from JSON.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class UserPointsData(
    @SerializedName("points") val points: Long,
    @SerializedName("update_time") val updateTime: Long
)
