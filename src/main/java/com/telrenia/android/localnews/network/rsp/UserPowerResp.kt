package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps a single UserPower, which is declared non-null.
 */
data class UserPowerResp(
    @b_2("user_power")
    val userPower: UserPower,
)
