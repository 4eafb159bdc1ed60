package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * The list defaults to empty, so a no-argument instance never holds null.
 */
class GoogleTrendList(
    @b_2("keywords_list")
    val keywordsList: List<GoogleTrend> = emptyList(),
)
