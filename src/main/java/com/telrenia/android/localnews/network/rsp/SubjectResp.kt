/*
 * Carries a subject's id and name parsed from JSON and lets them pass between Android components
 * through a Parcel. hashCode uses only the id, matching equals, so a set or map of subjects keeps
 * one entry per id even when the names differ.
 */
package com.telrenia.android.localnews.network.rsp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SubjectResp(
    @SerializedName("subject_id")
    val subjectId: Long,
    @SerializedName("subject_name")
    val subjectName: String
) : Parcelable {
    /**
     * Reads the long, then the string, in the same order writeToParcel writes them; a null name
     * becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: ""
    )

    // Subjects are equal when their ids match
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is SubjectResp) {
            return false
        }
        return subjectId == other.subjectId
    }

    override fun hashCode(): Int {
        return subjectId.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(subjectId)
        parcel.writeString(subjectName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubjectResp> {
        override fun createFromParcel(parcel: Parcel): SubjectResp {
            return SubjectResp(parcel)
        }

        override fun newArray(size: Int): Array<SubjectResp?> {
            return arrayOfNulls(size)
        }
    }

}
