/*
 * Gson-mapped pair of keyword and category lists, bound to the keywords_list and category_list
 * JSON keys.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class KeywordCategoryReport(
    @SerializedName("keywords_list")
    val keys: List<KeywordReport>,
    @SerializedName("category_list")
    val categories: List<CategoryReport>
)
