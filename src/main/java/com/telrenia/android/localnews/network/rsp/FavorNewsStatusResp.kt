package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * The status is an Int, not a Boolean; the default is 0.
 */
data class FavorNewsStatusResp(@b_2("is_collection") val isFavor: Int = 0)
