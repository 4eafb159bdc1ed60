/*
 * Gson response with the follow count from follow_count, zero when absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class FollowMediaResp(@SerializedName("follow_count") val followCount: Int = 0)
