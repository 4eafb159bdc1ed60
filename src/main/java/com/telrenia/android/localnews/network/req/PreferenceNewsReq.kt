/*
 * Gson request body that sends a category id and a token under snake_case keys.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PreferenceNewsReq(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("token")
    val token: String
)
