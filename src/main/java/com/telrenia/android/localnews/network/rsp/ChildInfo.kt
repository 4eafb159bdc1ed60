package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * info defaults to null when not supplied.
 */
class ChildInfo constructor(
    @b_2("info") val info: ChildInfoDetail? = null
)
