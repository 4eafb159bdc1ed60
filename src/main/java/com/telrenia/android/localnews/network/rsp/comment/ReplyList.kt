package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs one Comment with a list of ReplyComment items and the next page number.
 */
data class ReplyList(
    @b_2("comment")
    var comment: Comment,
    @b_2("list")
    var list: List<ReplyComment>,
    @b_2("next_page_no")
    val nextPageNo: Int
)
