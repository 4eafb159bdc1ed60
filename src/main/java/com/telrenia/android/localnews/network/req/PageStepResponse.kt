/*
 * Generic paged reply: nullable item list plus next page and next step.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PageStepResponse<T>(
    val list: List<T>?,
    @SerializedName("next_page_no")
    val nextPage: Int,
    @SerializedName("next_step")
    val nextStep: Int,
)
