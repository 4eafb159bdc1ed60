/*
 * Sends a single page size, which Gson writes under the key page_size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class DownloadReq(
    @SerializedName("page_size")
    val pageSize: Int
)
