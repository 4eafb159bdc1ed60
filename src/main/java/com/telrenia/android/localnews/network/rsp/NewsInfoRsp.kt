/*
 * Wraps a single nullable News read from the "news_info" JSON key.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class NewsInfoRsp(
    @SerializedName("news_info")
    val news: News?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsInfoRsp) return false

        if (news != other.news) return false

        return true
    }

    /**
     * A null news hashes to 0, which matches equals treating two responses with null news as
     * equal.
     */
    override fun hashCode(): Int {
        return news?.hashCode() ?: 0
    }


    override fun toString(): String {
        return "NewsInfoRsp(news=$news)"
    }
}
