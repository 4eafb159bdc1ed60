/*
 * Describes one mall item that Gson decodes from JSON and that can also be written to an Android
 * Parcel. writeToParcel writes all twelve fields in declaration order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.telrenia.android.localnews.network.rsp.points

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MallGoodsItem(
    @SerializedName("item_id")
    val itemId: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("purpose")
    val purpose: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("highlight")
    val highlight: String?,
    @SerializedName("points")
    val points: Int,
    @SerializedName("discounted_points") 
    val discountedPoints: Int,
    @SerializedName("vip_points")
    val vipPoints: Int,
    @SerializedName("vip_discounted_points")
    val vipDiscountedPoints: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("vip_days")
    val vipDays: Int,
    @SerializedName("item_img")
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
     * This order is the wire format, so moving or adding a field without the same change in the
     * Parcel constructor shifts every later read. For example, a null name is written as null and
     * read back as an empty string, so the copy is not equal to the original.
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
     * The companion is named CREATOR so that it becomes the static field Android's Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<MallGoodsItem> {
        override fun createFromParcel(parcel: Parcel) = MallGoodsItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<MallGoodsItem>(size)
    }
}
