/*
 * Gson-mapped tally of a category id with a count that callers may change.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class CategoryReport(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("count")
    var count: Int
)
