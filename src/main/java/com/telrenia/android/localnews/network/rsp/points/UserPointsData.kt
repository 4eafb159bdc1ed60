package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName as b_2

/**
 * Point balance and its update time, both non-null Long values.
 */
data class UserPointsData(
    @b_2("points") val points: Long,
    @b_2("update_time") val updateTime: Long
)
