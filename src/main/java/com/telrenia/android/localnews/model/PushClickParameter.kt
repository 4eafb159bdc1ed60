/*
 * Carries the data of a clicked push notification across Android components by flattening it into
 * a Parcel and rebuilding it through CREATOR. The secondary constructor must read fields in
 * exactly the order writeToParcel writes them, so a new field has to be added at the same position
 * in both. Two string builders render the click state as text, and clickRequestCode is the only
 * property kept outside the Parcel.
 */
package com.telrenia.android.localnews.model

import android.os.Parcel
import android.os.Parcelable

class PushClickParameter(
    val noticeId: Int = 0,
    var from: Int = 0,
    var action: Int = 0,
    val eventFun: String? = null,
    val noticeType: String? = null,
    val pushId: String? = null,
    val jumpPape: String? = null,
    val objType: Int = 0,
    val newsId: Long = 0L,
    val resId: Int = 0,
    val autoId: Long = 0L,
    val newsEvent: String? = null,
    val mediaId: String? = null,
    val recommendType: String? = null,
    val stateName: String? = null,
    val cityName: String? = null,
    val iso: String? = null,
    var fromFcm: Boolean = true,
    var originNoticeType: String? = null,
    val showStyle: String? = null,
    var showAsCallCategory: Int = -1,
    var copyright: Boolean = true,
    var url: String? = null,
    var aiRewriteFlag: Int = 0,
) : Parcelable {

    /**
     * Set after construction and never parceled, so a copy rebuilt by CREATOR starts again at 0.
     */
    var clickRequestCode = 0

    /**
     * The reported request code is the sum noticeId + clickRequestCode + action, e.g. 100 + 2000 +
     * 3 = 2103; Int addition wraps silently on overflow.
     */
    fun commonActionInfo() =
        "[noticeId=$noticeId" +
                " from=$from" +
                " action=$action" +
                " base request code $clickRequestCode]" +
                " request code ${noticeId + clickRequestCode + action}" +
                " copyright $copyright" +
                " url $url"

    /**
     * Both branches print the same fields; passing withoutCode = true drops only the
     * clickRequestCode part.
     */
    fun commonInfo(withoutCode: Boolean = false) =
        if (!withoutCode) {
            "[noticeId=$noticeId" +
                    " eventFun=$eventFun" +
                    " from=$from" +
                    " action=$action" +
                    ", fromFcm = $fromFcm]" +
                    " show style $showStyle" +
                    " request code $clickRequestCode" +
                    " copyright $copyright" +
                    " url $url"
        } else {
            "[noticeId=$noticeId" +
                    " eventFun=$eventFun" +
                    " from=$from" +
                    " action=$action" +
                    ", fromFcm = $fromFcm]" +
                    " show style $showStyle" +
                    " copyright $copyright" +
                    " url $url"
        }

    /**
     * Reads 24 values, one per primary-constructor parameter, in write order; any mismatch shifts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(noticeId)
        parcel.writeInt(from)
        parcel.writeInt(action)
        parcel.writeString(eventFun)
        parcel.writeString(noticeType)
        parcel.writeString(pushId)
        parcel.writeString(jumpPape)
        parcel.writeInt(objType)
        parcel.writeLong(newsId)
        parcel.writeInt(resId)
        parcel.writeLong(autoId)
        parcel.writeString(newsEvent)
        parcel.writeString(mediaId)
        parcel.writeString(recommendType)
        parcel.writeString(stateName)
        parcel.writeString(cityName)
        parcel.writeString(iso)
        // Booleans travel as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(
            if (fromFcm) {
                1
            } else {
                0
            }
        )
        parcel.writeString(originNoticeType)
        parcel.writeString(showStyle)
        parcel.writeInt(showAsCallCategory)
        parcel.writeByte(
            if (copyright) {
                1
            } else {
                0
            }
        )
        parcel.writeString(url)
        parcel.writeInt(aiRewriteFlag)
    }

    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; newArray returns an array of
     * nulls for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<PushClickParameter> {
        override fun createFromParcel(parcel: Parcel): PushClickParameter {
            return PushClickParameter(parcel)
        }

        override fun newArray(size: Int): Array<PushClickParameter?> {
            return arrayOfNulls(size)
        }
    }
}
