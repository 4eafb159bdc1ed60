/*
 * Holds the result of posting a comment; each field is nullable, so a missing comment or
 * restriction must be handled.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

data class AddComment(
    @SerializedName("comment") val comment: Comment?,//评论内容
    @SerializedName("black_type") val blackType: Int?,//小黑屋位置
    @SerializedName("black_end_time") val blackEndTime: Long?//小黑屋结束时间
)
