/*
 * Wraps the user's points after an exchange; userPoints may be null.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName

data class ExchangeGoodsResp(
    @SerializedName("user_points") val userPoints: UserPointsData?
)
