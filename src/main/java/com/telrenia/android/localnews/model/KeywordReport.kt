package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * count is var, so it can change after creation; keywords cannot.
 */
data class KeywordReport(
    @b_2("keywords")
    val keywords: String,
    @b_2("count")
    var count: Int
)
