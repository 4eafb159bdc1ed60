/*
 * Gson-mapped page of replies: a Comment, its ReplyComment list and the next page number.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

data class ReplyList(
    @SerializedName("comment")
    var comment: Comment,
    @SerializedName("list")
    var list: List<ReplyComment>,
    @SerializedName("next_page_no")
    val nextPageNo: Int
)
