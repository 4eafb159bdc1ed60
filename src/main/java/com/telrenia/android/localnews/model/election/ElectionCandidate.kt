/*
 * Maps an election candidate from Gson JSON and turns the numeric camp and status codes into
 * flags, border colours and label strings. Camp 1 is Republican, 2 Democrat and 3 neutral; status
 * 1 counts as out.
 */
package com.telrenia.android.localnews.model.election

import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName

import com.telrenia.android.localnews.R

/**
 * The isFollow accessors get explicit JVM names because the default getter and setter would clash
 * with the isFollow() and setFollow() methods below.
 */
open class ElectionCandidate(
    @SerializedName("people_id") val id: Int,
    val name: String,
    @SerializedName("head_image") val headImage: String,
    val camp: Int,
    val status: Int,
    @SerializedName("is_follow") @get:JvmName("getIsFollow") @set:JvmName("setIsFollow") var isFollow: Int
) {
    /**
     * Zero and empty defaults; ElectionCandidateH2h calls this as its superclass constructor.
     */
    constructor() : this(0, "", "", 0, 0, 0)

    fun setFollow(isFollow: Int) {
        this.isFollow = isFollow
    }

    fun isFollow(): Int {
        return isFollow
    }

    /**
     * Only the value 1 counts as followed; 0 or any other number does not.
     */
    fun isFollowed(): Boolean {
        return this.isFollow == 1
    }

    fun isRePublic(): Boolean {
        return this.camp == 1
    }

    fun isDemocrat(): Boolean {
        return this.camp == 2
    }

    fun isNeutral(): Boolean {
        return this.camp == 3
    }

    fun isOut(): Boolean {
        return this.status == 1
    }

    /**
     * Any camp other than 1 or 2, including 3 and 0, gets the neutral colour from the ui module's
     * R class.
     */
    fun getBorderColor(): Int {
        return when (camp) {
            1 -> R.color.election_red
            2 -> R.color.election_blue
            else -> com.telrenia.android.localnews.ui.R.color.election_neutral
        }
    }

    @StringRes
    fun getFation(): Int {
        return when (this.camp) {
            1 -> R.string.App_Republican_Candidate
            2 -> R.string.App_Democratic_Candidate
            else -> R.string.App_Centrist_Party_Candidate
        }
    }
}
