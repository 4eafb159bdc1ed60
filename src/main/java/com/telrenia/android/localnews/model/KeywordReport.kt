package com.telrenia.android.localnews.model

import sb.b_2

/**
 * count is var, so it can change after creation; keywords cannot.
 */
data class KeywordReport(
    @b_2("keywords")
    val keywords: String,
    @b_2("count")
    var count: Int
)
