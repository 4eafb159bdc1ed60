/*
 * Request body with a mutable token, an int hot_flag and a max_create_time cutoff.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NewestReq(
    @SerializedName("token")
    var token: String,
    @SerializedName("hot_flag")
    val hotFlag: Int,
    @SerializedName("max_create_time")
    val maxCreateTime: Long
)
