/*
 * Response to a city update, carrying a User and a nullable election_flag string that defaults to
 * empty.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class UpdateCityRsp(
    var user: User,
    @SerializedName("election_flag")
    var electionFlag: String? = ""
)
