package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs one category id with a token; neither may be null.
 */
data class PreferenceNewsReq(
    @b_2("category_id")
    val categoryId: Int,
    @b_2("token")
    val token: String
)
