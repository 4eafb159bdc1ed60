package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps the single user object, which is declared non-null.
 */
data class UserHomePageRsp(
    @b_2("user")
    val user: UserHomePage
)
