/*
 * Gathers a user, a visible config and two nullable strings from one response; user has no
 * annotation, so its JSON key is its own property name.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class UserInfoRsp(
    var user: User,
    @SerializedName("visible_config")
    var config: VisibleConfig,
    @SerializedName("election_flag")
    var electionFlag: String? = "",
    @SerializedName("cpi")
    var cpi: String? = "",
)
