package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * electionFlag and cpi default to an empty string but may also be null.
 */
data class UserInfoRsp(
    var user: User,
    @b_2("visible_config")
    var config: VisibleConfig,
    @b_2("election_flag")
    var electionFlag: String? = "",
    @b_2("cpi")
    var cpi: String? = "",
)
