/*
 * Applies locally stored like and hide records to comments and replies from the server. Each
 * method scans the whole record list. A matching like record marks the item liked in place. A
 * matching hide record makes the method return false. Several matching records can both mark and
 * hide the same item.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.telrenia.android.localnews.model.CommentRecord

/**
 * @Description: 评论管理类
 */

object CommentManger {

    /**
     * mark 评论级别点赞的item
     */
    fun markCommentLikeIsShow(comment: Comment, commentLikes: List<CommentRecord>): Boolean {
        // Starts visible, so an empty list or no matching record leaves the comment shown.
        var isShow = true
        val commentId = comment.id
        for (like in commentLikes) {
            // Records of its replies (replyId != 0) carry the comment's id too: only its own (replyId 0) count.
            if (like.recommendId == commentId && like.replyId == 0L) {
                // markLike only sets the flag, so a record can add a like but this method never
                // clears one.
                if (like.isLike()) {
                    comment.markLike()
                }
                if (like.isHide()) {
                    isShow = false
                }
            }
        }
        return isShow
    }

    /**
     * mark 评论回复的点赞的item
     */
    fun markCommentReplyLikeIsShow(comment: ReplyComment, commentLikes: List<CommentRecord>): Boolean {
        var isShow = true
        val replyId = comment.id
        val commentId = comment.commentId
        for (like in commentLikes) {
            // A reply matches only when the record agrees on both its parent comment id and its
            // own id.
            if (like.recommendId == commentId && like.replyId == replyId) {
                if (like.isLike()) {
                    comment.markLike()
                }
                if (like.isHide()) {
                    isShow = false
                }
            }
        }
        return isShow
    }
}
