/*
 * Per-comment state: show equal to 0 means hidden, and like equal to 1 means liked.
 */
package com.telrenia.android.localnews.model

data class CommentRecord(
    val newsId: Long,
    val recommendId: Long,
    val replyId: Long,
    var show: Int,
    var like: Int,
) {
    fun isHide(): Boolean = show == 0

    fun isLike(): Boolean = like == 1
}
