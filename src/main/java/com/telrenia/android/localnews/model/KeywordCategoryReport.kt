package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both lists are non-nullable and have no default values.
 */
data class KeywordCategoryReport(
    @b_2("keywords_list")
    val keys: List<KeywordReport>,
    @b_2("category_list")
    val categories: List<CategoryReport>
)
