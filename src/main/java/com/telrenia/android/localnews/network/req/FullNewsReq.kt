/*
 * Identifies one news item by its Long id under news_id.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FullNewsReq(
        @SerializedName("news_id")
        val newsId: Long
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it starts at 0.
     */
    @SerializedName("from_ugc")
    var fromUgc: Int = 0
}
