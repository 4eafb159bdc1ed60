package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Mutating count changes hashCode, so avoid it inside hash collections.
 */
data class CategoryReport(
    @b_2("category_id")
    val categoryId: Int,
    @b_2("count")
    var count: Int
)
