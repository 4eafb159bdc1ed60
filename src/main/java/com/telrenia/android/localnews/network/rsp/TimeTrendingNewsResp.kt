package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * The key here is "keywords_list", unlike the inner "keyword_list".
 */
data class TimeTrendingNewsResp(
    @b_2("keywords_list") val keywordsList: List<TimeTrendingNewsInfo>?
)
