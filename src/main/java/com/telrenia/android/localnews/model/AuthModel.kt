/*
 * Holds a sign-in result mapped by Gson from snake_case keys: the user, the token, their power,
 * followed media, the visible config and an election flag.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.VisibleConfig
import com.telrenia.android.localnews.network.rsp.pay.UserPower

data class AuthModel(
    var user: User,
    var token: String,
    @SerializedName("user_power")
    var userPower: UserPower?,
    @SerializedName("follow_list")
    val followList: List<NewUserMedia>?,
    @SerializedName("visible_config")
    var config: VisibleConfig?,
    @SerializedName("election_flag")
    var electionFlag: String? = "",
)
