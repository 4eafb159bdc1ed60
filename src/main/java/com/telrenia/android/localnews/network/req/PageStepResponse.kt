package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * list may be null, so callers must handle a missing list.
 */
data class PageStepResponse<T>(
    val list: List<T>?,
    @b_2("next_page_no")
    val nextPage: Int,
    @b_2("next_step")
    val nextStep: Int,
)
