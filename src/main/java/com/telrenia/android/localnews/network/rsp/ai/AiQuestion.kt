/*
 * Describes a question with its id, content and an answer flag, parsed from JSON by Gson and
 * passed between Android components as a Parcelable. The parcel constructor must read id, content,
 * then flag, in the same order writeToParcel writes them.
 */
package com.telrenia.android.localnews.network.rsp.ai

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AiQuestion(
    @SerializedName("question_id") val questionId: String,
    @SerializedName("question_content") val questionContent: String,
    @SerializedName("have_answer") var hasAnswer: Int,
) : Parcelable {

    // Missing strings in the parcel fall back to empty ones
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * Only the value 1 counts as answered; 0 or any other number gives false.
     */
    fun checkHasAnswer() = hasAnswer == 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        parcel.writeString(questionContent)
        parcel.writeInt(hasAnswer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AiQuestion> {
        override fun createFromParcel(parcel: Parcel): AiQuestion {
            return AiQuestion(parcel)
        }

        override fun newArray(size: Int): Array<AiQuestion?> {
            return arrayOfNulls(size)
        }
    }

}
