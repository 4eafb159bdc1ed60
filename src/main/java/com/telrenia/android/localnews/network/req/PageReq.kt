package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * pageKey is a var, unlike pageSize, so it can change after construction.
 */
data class PageReq(
    @b_2("page_no")
    var pageKey: Int,
    @b_2("page_size")
    val pageSize: Int,
)
