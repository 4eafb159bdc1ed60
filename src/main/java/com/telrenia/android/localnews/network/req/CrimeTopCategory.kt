/*
 * Groups a nullable CrimeCategory list under a top-category key from top_category, plus a name.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class CrimeTopCategory(
    @SerializedName("top_category")
    val topCategory: String = "",
    val name: String,
    val list: List<CrimeCategory>?
)
