/*
 * Gson response with the favorite count from collection_count, zero when absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class FavorNewsResp(@SerializedName("collection_count") val favorCount: Int = 0)
