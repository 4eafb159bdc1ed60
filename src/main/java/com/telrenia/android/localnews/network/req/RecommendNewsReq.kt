/*
 * Paged recommendation request in which the type, page number and size are required. City,
 * category, keyword, media and city id are optional properties set after construction, and pageKey
 * can change on the same object.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class RecommendNewsReq(
    @SerializedName("recommend_type")
    val type: Int,
    @SerializedName("page_no")
    var pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int
) {
    @SerializedName("city")
    var city: String? = null

    @SerializedName("category_id")
    var cid: Int = 0

    @SerializedName("key_word")
    var keyWord: String? = null

    @SerializedName("media_id")
    var mediaId: Int = 0

    @SerializedName("city_id")
    var cityId: String = ""
}
