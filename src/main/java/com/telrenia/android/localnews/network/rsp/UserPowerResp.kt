/*
 * Wraps the user_power JSON field so Gson can parse it into a UserPower.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.google.gson.annotations.SerializedName

data class UserPowerResp(
    @SerializedName("user_power")
    val userPower: UserPower,
)
