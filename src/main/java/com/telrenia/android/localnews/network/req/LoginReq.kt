package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are required and cannot change after creation.
 */
data class LoginReq(
    val type: Int,
    @b_2("account_id")
    val accountId: String,
    @b_2("access_token")
    val accessToken: String
)
