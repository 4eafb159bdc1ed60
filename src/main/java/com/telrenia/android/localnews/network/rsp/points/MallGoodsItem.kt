package com.telrenia.android.localnews.network.rsp.points

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2

/**
 * After a parcel round trip, a null name, purpose, description, highlight or image comes back as
 * "", so the copy may not equal the original.
 */
data class MallGoodsItem(
    @b_2("item_id")
    val itemId: String,
    @b_2("name")
    val name: String?,
    @b_2("purpose")
    val purpose: String?,
    @b_2("description")
    val description: String?,
    @b_2("highlight")
    val highlight: String?,
    @b_2("points")
    val points: Int,
    @b_2("discounted_points") 
    val discountedPoints: Int,
    @b_2("vip_points")
    val vipPoints: Int,
    @b_2("vip_discounted_points")
    val vipDiscountedPoints: Int,
    @b_2("type")
    val type: Int,
    @b_2("vip_days")
    val vipDays: Int,
    @b_2("item_img")
    val image: String?
) : Parcelable {

    // Missing strings are read back as empty strings
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun describeContents() = 0

    /**
     * Write order must match the read order in the Parcel constructor: five strings, six ints,
     * then image.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(itemId)
            writeString(name)
            writeString(purpose)
            writeString(description)
            writeString(highlight)
            writeInt(points)
            writeInt(discountedPoints)
            writeInt(vipPoints)
            writeInt(vipDiscountedPoints)
            writeInt(type)
            writeInt(vipDays)
            writeString(image)
        }
    }

    /**
     * The companion must be named CREATOR, because Android looks up that static field to rebuild
     * parcels.
     */
    companion object CREATOR : Parcelable.Creator<MallGoodsItem> {
        override fun createFromParcel(parcel: Parcel) = MallGoodsItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MallGoodsItem>(size)
    }
}
