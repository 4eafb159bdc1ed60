/*
 * Wraps the profile that a response carries under the JSON key "user".
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class UserHomePageRsp(
    @SerializedName("user")
    val user: UserHomePage
)
