package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

data class RecommendNewsReq(
    @b_2("recommend_type")
    val type: Int,
    @b_2("page_no")
    var pageKey: Int,
    @b_2("page_size")
    val pageSize: Int
) {
    /**
     * Filters declared here are outside data-class equals, hashCode and copy; unset ones stay 0,
     * null or empty.
     */
    @b_2("city")
    var city: String? = null

    @b_2("category_id")
    var cid: Int = 0

    @b_2("key_word")
    var keyWord: String? = null

    @b_2("media_id")
    var mediaId: Int = 0

    @b_2("city_id")
    var cityId: String = ""
}
