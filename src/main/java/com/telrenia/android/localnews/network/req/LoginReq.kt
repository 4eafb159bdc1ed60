/*
 * Login body made of an int type plus an account id and access token under snake_case JSON keys.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class LoginReq(
    val type: Int,
    @SerializedName("account_id")
    val accountId: String,
    @SerializedName("access_token")
    val accessToken: String
)
