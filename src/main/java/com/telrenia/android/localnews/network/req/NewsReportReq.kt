/*
 * Report body wrapping a list of SessionReadNews, serialized under JSON key read_list.
 */
package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.SessionReadNews
import com.google.gson.annotations.SerializedName

data class NewsReportReq(
    @SerializedName("read_list")
    val readList: List<SessionReadNews>
)
