/*
 * Holds paging state for loading a news list (request token, page, time cutoff, whether more pages
 * remain, and a city id) and lets it pass through a Parcel. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them.
 */
package com.telrenia.android.localnews.network.req

import android.os.Parcel
import android.os.Parcelable

data class LoadParamBean(
    var reqToken: String,
    var page: Int = 1,
    var maxTime: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * Declared in the body, so hasNext and cityId are left out of equals, hashCode, copy and
     * componentN.
     */
    var hasNext = true

    var cityId: String = ""

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong()
    ) {
        hasNext = parcel.readByte() != 0.toByte()
        cityId = parcel.readString() ?: ""
    }

    override fun toString(): String {
        return "hasNext $hasNext reqToken $reqToken, page $page, maxTime $maxTime"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reqToken)
        parcel.writeInt(page)
        parcel.writeLong(maxTime)
        parcel.writeByte(if (hasNext) 1 else 0)
        parcel.writeString(cityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoadParamBean> {
        override fun createFromParcel(parcel: Parcel): LoadParamBean {
            return LoadParamBean(parcel)
        }

        override fun newArray(size: Int): Array<LoadParamBean?> {
            return arrayOfNulls(size)
        }
    }
}
