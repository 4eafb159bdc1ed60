package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to 0 when the count is absent.
 */
data class FollowMediaResp(@b_2("follow_count") val followCount: Int = 0)
