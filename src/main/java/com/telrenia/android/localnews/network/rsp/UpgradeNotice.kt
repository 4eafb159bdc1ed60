/*
 * Holds a notice's title, content and two version strings, and passes them between components as a
 * Parcelable. Every field may be null, and a null value goes through the parcel unchanged. Title
 * and content use their property names as JSON keys.
 */
package com.telrenia.android.localnews.network.rsp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpgradeNotice(
    val title: String?,
    val content: String?,
    @SerializedName("app_version")
    val appVersion: String?,
    @SerializedName("client_version")
    val clientVersion: String?
) : Parcelable {
    /**
     * Reads the four strings in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(appVersion)
        parcel.writeString(clientVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpgradeNotice> {
        override fun createFromParcel(parcel: Parcel): UpgradeNotice {
            return UpgradeNotice(parcel)
        }

        override fun newArray(size: Int): Array<UpgradeNotice?> {
            return arrayOfNulls(size)
        }
    }

}
