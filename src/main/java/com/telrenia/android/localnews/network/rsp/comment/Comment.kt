/*
 * Models one news comment parsed by Gson, with its nested replies, and turns its 0/1 integer flags
 * into booleans. The like flag, counts, hot flag and user id are mutable, so callers can update a
 * comment in place. isCommentChange compares content, name, like flag and like count so a caller
 * can tell whether a newer copy of the same comment differs.
 */
package com.telrenia.android.localnews.network.rsp.comment

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName("comment_id") //评论ID
    val id: Long,
    @SerializedName("news_id") //新闻ID
    val newId: Long,
    //评论内容
    val content: String,
    @SerializedName("create_time") //创建时间
    val createTime: Long,
    @SerializedName("user_head_url") //用户头像
    val avatar: String,
    @SerializedName("user_account_type") //用户账号类型 0:游客
    val accountType: Int,
    @SerializedName("is_self") //是否自己
    val isSelf: Int,
    @SerializedName("user_name") //用户昵称
    val userName: String,
    @SerializedName("like_count") //点赞数
    var likeCount: Int,
    @SerializedName("reply_count") //回复评论数
    var replyCount: Int,
    @SerializedName("show_location") //是否显示位置
    val showLocation: Int,
    //评论所属地区
    val city: String,
    @SerializedName("reply_list") //回复评论列表
    val replyList: MutableList<ReplyComment>,
    var like: Int, //评论是否点赞了 0:未点赞 1:点赞了
    @SerializedName("is_hot") var hot: Int,  //是否是热评 1:是
    @SerializedName("user_id") var userId: Long,//用户ID
    @SerializedName("is_vip") val isVip: Int = 0//是否VIP
) {

    /**
     * Builds an empty comment: zero ids, counts and flags, empty strings and an empty mutable
     * reply list.
     */
    constructor() : this(0L, 0L, "", 0L, "", 0, 0, "", 0, 0, 0, "", ArrayList(), 0, 0, 0L, 0)

    fun isCommentChange(comment: Comment): Boolean {
        // Any single difference among the four compared fields gives true; other fields such as
        // replies or the hot flag are ignored.
        return !TextUtils.equals(
            content,
            comment.content
        ) || !TextUtils.equals(userName, comment.userName)
                || like != comment.like || likeCount != comment.likeCount
    }

    fun isLike(): Boolean {
        return like == 1
    }

    fun markLike() {
        like = 1
    }

    fun getNameAsAvatar(): String {
            return if (hasUserName()) {
                // Takes the first character of the name as a text avatar, e.g. "Anna" gives "A";
                // an empty name gives "".
                userName.subSequence(0, 1).toString()
            } else {
                ""
            }
    }

    fun isHot(): Boolean {
        return hot == 1
    }

    fun isLogin(): Boolean {
        // Account type 0 means a guest, so any other value counts as logged in.
        return accountType != 0
    }

    fun hasAvatar(): Boolean {
        return !TextUtils.isEmpty(avatar)
    }

    fun hasUserName(): Boolean {
        return !TextUtils.isEmpty(userName)
    }
}
