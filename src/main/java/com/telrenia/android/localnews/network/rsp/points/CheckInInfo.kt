/*
 * Carries the user's check-in day count, parsed from check_in_days.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class CheckInInfo(
    @SerializedName("check_in_days") val checkInDays: Int
)
