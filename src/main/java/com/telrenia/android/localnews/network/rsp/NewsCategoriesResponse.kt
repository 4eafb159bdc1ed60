package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike NewsCategoriesLocal, topList holds NewsTopCategory while list holds NewsCategory.
 */
data class NewsCategoriesResponse(
    @b_2("top_list")
    val topList: List<NewsTopCategory>,
    val list: List<NewsCategory>
)
