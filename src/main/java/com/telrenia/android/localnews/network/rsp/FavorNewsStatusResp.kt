/*
 * Gson response whose is_collection integer gives favorite status, zero when absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class FavorNewsStatusResp(@SerializedName("is_collection") val isFavor: Int = 0)
