/*
 * Wraps the listen content from the info field, which may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class ListenNewsRsp(
    @SerializedName("info")
    val listenContent: ListenNewsContent?,
)
