/*
 * Holds one election post as delivered by a server and mapped by Gson through the SerializedName
 * keys. Computed properties turn the raw fields into display values: a party label, tag colors,
 * the most specific area, a title, an avatar initial and a total reaction count. The reaction and
 * share counters and some text fields are var, so a screen can update them in place. contentChange
 * compares an instance against an earlier copy to decide whether anything shown needs refreshing.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import android.text.TextUtils
import com.telrenia.android.localnews.R
import election.ElectionSupport
import com.google.gson.annotations.SerializedName
import app.util5.timeAgo

data class ElectionPostContent(
        @SerializedName("news_id")
        val newsId: Long,
        @SerializedName("title")
        val title: String = "",
        @SerializedName("publish_time")
        val publishTime: Long,
        @SerializedName("content")
        var content: String,
        @SerializedName("type")
        val type: Int,
        @SerializedName("content_total_length")
        val contentTotalLength: Int,
        @SerializedName("user_id")
        val userId: Long,
        @SerializedName("author")
        var author: String,
        @SerializedName("head_url")
        val headUrl: String,
        @SerializedName("like_count")
        var likeCount: Int,
        @SerializedName("share_count")
        var shareCount: Int,
        @SerializedName("comment_count")
        var commentCount: Int,
        @SerializedName("city_id")
        val cityId: String,
        @SerializedName("area1")
        val area1: String,
        @SerializedName("area2")
        val area2: String,
        @SerializedName("area3")
        val area3: String,
        @SerializedName("support_part")
        val supportPart: String,
        @SerializedName("top_flag")
        val topFlag: Int,
        @SerializedName("refinement")
        val refinement: Int,
        @SerializedName("status")
        val status: Int,
        @SerializedName("angry_count")
        var angryCount: Int = 0,
        @SerializedName("interested_count")
        var interestedCount: Int = 0,
        @SerializedName("not_interested_count")
        var notInterestedCount: Int = 0,
        @SerializedName("surprised_count")
        var surprisedCount: Int = 0,
        @SerializedName("reason")
        val reason: Int,
) {

    // TextUtils.isEmpty is true for both null and "", so a missing URL also counts as no avatar.
    fun hasAvatar() = !TextUtils.isEmpty(headUrl)

    fun hasUserName() = !TextUtils.isEmpty(author)

    // Formats publishTime as a relative time through the timeAgo extension, which needs a Context.
    fun getPublish(context: Context) = publishTime.timeAgo(context)

    // supportPart codes: "RP" republican, "DP" democrat, "NP" neutral
    val supportEnum
        get() = when (supportPart) {
            "RP" -> ElectionSupport.REPUBLIC
            "DP" -> ElectionSupport.DEMOCRAT
            else -> ElectionSupport.THIRD_PARTY
        }

    // Yields a nullable string resource id: "NP" has its own label here, and any unknown code
    // gives null. By contrast, supportEnum maps "NP" and unknown codes alike to THIRD_PARTY.
    val support
        get() = when (supportPart) {
            "RP" -> R.string.App_Republic
            "DP" -> R.string.App_Democracy
            "NP" -> R.string.App_Neutral
            else -> null
        }

    // Only "RP" and "DP" get distinct colors; "NP" and any other code share the "other" color, as
    // in supportTextColor.
    val supportColor
        get() = when (supportPart) {
            "RP" -> R.color.election_tag_red
            "DP" -> R.color.election_tag_blue
            else -> R.color.election_tag_other
        }

    val supportTextColor
        get() = when (supportPart) {
            "RP" -> R.color.common_red
            "DP" -> R.color.election_blue
            else -> R.color.election_other
        }

    // Picks the most specific non-empty area, e.g. area3 "" and area2 "X" gives "X"; if all three
    // are empty the result is area1, which is "".
    val displayArea
        get() = area3.takeIf { it.isNotEmpty() } ?: area2.takeIf { it.isNotEmpty() } ?: area1

    val showTitle
        get() = if (TextUtils.isEmpty(title)) content else title

    // Sums only the reaction counters; shares and comments are not included.
    val interactCount: Int
        get() = likeCount + angryCount + surprisedCount + interestedCount + notInterestedCount

    /*0 未推荐，1 推荐*/
    val isEditChoice: Boolean
        get() = 1 == refinement

    // Passes all 25 parameters positionally, defaulted ones included, so the order must match the
    // primary constructor exactly.
    constructor() : this(
            0,
            "",
            0,
            "",
            0,
            0,
            0L,
            "",
            "",
            0,
            0,
            0,
            "",
            "",
            "",
            "",
            "",
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0
    )

    // A null previous copy counts as changed. Otherwise this returns true if likes, shares or
    // comments grew, or if status or cityId differ. Example: likes 5 against 3 gives true, while 3
    // against 5 with everything else equal gives false, because drops in counts are ignored.
    fun contentChange(content: ElectionPostContent?): Boolean {
        if (content == null) {
            return true
        }
        val commentChanged = likeCount > content.likeCount
        val shareChanged = shareCount > content.shareCount
        val commentCountChanged = commentCount > content.commentCount
        val statusChanged = status != content.status
        val cityIdChanged = cityId != content.cityId
        // didChanged is true only when no check fired, so the negated value returned below means
        // something changed.
        val didChanged = !(commentChanged || shareChanged || commentCountChanged || statusChanged || cityIdChanged)

        return !didChanged
    }

    // Sharing is allowed only when status is exactly 1.
    fun electionPostCanShare(): Boolean {
        return status == 1
    }

    val nameAsAvatar: String
        get() = when (hasUserName()) {
            // The hasUserName check ensures author is non-empty before its first character is
            // taken as the avatar text.
            true -> author[0].toString()
            else -> ""
        }
}
