/*
 * Carries one page of media news: the media's info, its news list and the next page number from
 * "next_page_no", and the info and the list may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.google.gson.annotations.SerializedName

data class NewsMediaPageRsp(
    @SerializedName("media_info")
    val mediaInfo: NewsMedia?,
    val list: List<News>?,
    @SerializedName("next_page_no")
    val nextPage: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsMediaPageRsp) return false

        if (mediaInfo != other.mediaInfo) return false
        if (list != other.list) return false
        if (nextPage != other.nextPage) return false

        return true
    }

    /**
     * A null info or list contributes 0 before the 31-multiplier fold, so a response missing both
     * hashes to nextPage.
     */
    override fun hashCode(): Int {
        var result = mediaInfo?.hashCode() ?: 0
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + nextPage
        return result
    }

    override fun toString(): String {
        return "NewsMediaPageRsp(mediaInfo=$mediaInfo, list=$list, nextPage=$nextPage)"
    }


}
