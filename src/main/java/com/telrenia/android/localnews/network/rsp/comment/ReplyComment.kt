package com.telrenia.android.localnews.network.rsp.comment

import android.text.TextUtils
import com.google.gson.annotations.SerializedName as b_2

data class ReplyComment(

    @b_2("reply_id")
    val id: Long,
    @b_2("news_id")
    val newId: Long,
    @b_2("comment_id")
    val commentId: Long,
    @b_2("refer_id")
    val referId: Long,
    @b_2("refer_user_name")
    val referUserName: String,
    @b_2("refer_user_id")
    val referUserId: Long,
    @b_2("refer_content")
    val referContent: String,
    val content: String,
    @b_2("is_self")
    val isSelf: Int,
    @b_2("user_name")
    val userName: String,
    @b_2("user_head_url")
    val avatar: String,
    @b_2("user_account_type")
    val accountType: Int,
    @b_2("like_count")
    var likeCount: Int,
    @b_2("show_location")
    val showLocation: Int,
    val city: String,
    @b_2("create_time")
    val createTime: Long,
    var like: Int,
    @b_2("user_id")
    val userId: Long,
    @b_2("is_vip")
    val isVip: Int = 0
) {

    constructor() : this(0L, 0L, 0L, 0L, "", 0L, "", "", 0, "", "", 0, 0, 0, "", 0L, 0, 0L, 0)

    fun hasAvatar(): Boolean = !TextUtils.isEmpty(avatar)
    fun hasUserName(): Boolean = !TextUtils.isEmpty(userName)
    /**
     * Takes the first character of userName, or an empty string when the name is empty.
     */
    fun getNameAsAvatar(): String = if (hasUserName()) userName.subSequence(0, 1).toString() else ""
    /**
     * Only accountType 0 counts as not logged in.
     */
    fun isLogin(): Boolean = accountType != 0
    /**
     * Only the value 1 counts as liked.
     */
    fun isLike(): Boolean = like == 1
    fun markLike() {
        like = 1
    }

    /**
     * Compares just content, userName, like and likeCount, so changes in avatar, city or
     * createTime return false.
     */
    fun isCommentChange(comment: ReplyComment): Boolean =
        !TextUtils.equals(content, comment.content)
                || !TextUtils.equals(userName, comment.userName)
                || like != comment.like
                || likeCount != comment.likeCount
}
