package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * electionFlag defaults to "" but may still be null, so check for both.
 */
data class UpdateCityRsp(
    var user: User,
    @b_2("election_flag")
    var electionFlag: String? = ""
)
