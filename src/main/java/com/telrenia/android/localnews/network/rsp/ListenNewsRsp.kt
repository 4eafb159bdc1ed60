package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * listenContent is nullable but has no default, so it must be passed.
 */
data class ListenNewsRsp(
    @b_2("info")
    val listenContent: ListenNewsContent?,
)
