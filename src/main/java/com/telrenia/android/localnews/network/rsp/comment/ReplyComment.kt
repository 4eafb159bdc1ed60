/*
 * Holds one Gson-parsed reply with helpers for avatar, name, login and like display. Like state
 * stays mutable, and isCommentChange compares two replies on selected fields.
 */
package com.telrenia.android.localnews.network.rsp.comment

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class ReplyComment(

    @SerializedName("reply_id")
    val id: Long,
    @SerializedName("news_id")
    val newId: Long,
    @SerializedName("comment_id")
    val commentId: Long,
    @SerializedName("refer_id")
    val referId: Long,
    @SerializedName("refer_user_name")
    val referUserName: String,
    @SerializedName("refer_user_id")
    val referUserId: Long,
    @SerializedName("refer_content")
    val referContent: String,
    val content: String,
    @SerializedName("is_self")
    val isSelf: Int,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("user_head_url")
    val avatar: String,
    @SerializedName("user_account_type")
    val accountType: Int,
    @SerializedName("like_count")
    var likeCount: Int,
    @SerializedName("show_location")
    val showLocation: Int,
    val city: String,
    @SerializedName("create_time")
    val createTime: Long,
    var like: Int,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("is_vip")
    val isVip: Int = 0
) {

    /**
     * No-arg constructor lets Gson leave absent fields as empty strings and zeros, including isVip
     * 0, rather than null.
     */
    constructor() : this(0L, 0L, 0L, 0L, "", 0L, "", "", 0, "", "", 0, 0, 0, "", 0L, 0, 0L, 0)

    fun hasAvatar(): Boolean = !TextUtils.isEmpty(avatar)
    fun hasUserName(): Boolean = !TextUtils.isEmpty(userName)
    /**
     * First character as a text avatar, e.g. "Lina" gives "L"; an empty name gives "" instead of
     * an index error.
     */
    fun getNameAsAvatar(): String = if (hasUserName()) userName.subSequence(0, 1).toString() else ""
    /**
     * Any accountType other than 0 counts as logged in.
     */
    fun isLogin(): Boolean = accountType != 0
    fun isLike(): Boolean = like == 1
    fun markLike() {
        like = 1
    }

    /**
     * True when content, userName, like or likeCount differ; fields such as createTime are
     * ignored, so likeCount 3 versus 4 alone gives true.
     */
    fun isCommentChange(comment: ReplyComment): Boolean =
        !TextUtils.equals(content, comment.content)
                || !TextUtils.equals(userName, comment.userName)
                || like != comment.like
                || likeCount != comment.likeCount
}
