package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to 0, so a no-argument constructor exists for this response.
 */
data class FavorNewsResp(@b_2("collection_count") val favorCount: Int = 0)
