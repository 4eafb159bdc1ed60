/*
 * Holds a deep link string, whether it came from Google, a resolved link type and a name-to-value
 * parameter map, and can cross process or component boundaries as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order: the string, a byte flag, the type ordinal
 * (or -1 for none), then the map.
 */
package com.telrenia.android.localnews.model.deeplink

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class DeepLinkData(val deepLink: String,val isGoogle:Boolean): Parcelable {
    var deepLinkType: DeepLinkEnum? = null
    var parameterMap: HashMap<String, String> = hashMapOf()

    /**
     * Only the Weather type returns true; a null type returns false.
     */
    fun noNeedReqNews(): Boolean = deepLinkType == DeepLinkEnum.Weather

    fun setDeepLinkParameter(name: String, value: String) {
        // Empty names are dropped, and a repeated name overwrites the earlier value.
        if (!TextUtils.isEmpty(name)) {
            parameterMap[name] = value
        }
    }

    fun eventType(): String {
        return if (isGoogle) "GG_DDL" else "FB_DDL"
    }

    fun apiType(): String {
        return if (isGoogle) "GG" else "FB"
    }

    override fun toString(): String {
        return "deepLink: $deepLink, isGoogle : $isGoogle, " +
                "deepLinkType: ${deepLinkType?.name}, " +
                "parameterMap: $parameterMap"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLink)
        parcel.writeByte(if (isGoogle) 1 else 0)
        // -1 stands for a null type; the Parcel constructor turns the ordinal back into an entry
        // by index, so both sides depend on the enum's declaration order.
        parcel.writeInt(deepLinkType?.ordinal ?: -1)
        parcel.writeMap(parameterMap)
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkData> {
        override fun createFromParcel(parcel: Parcel): DeepLinkData {
            return DeepLinkData(parcel)
        }

        override fun newArray(size: Int): Array<DeepLinkData?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    ) {
        val deepLinkTypeOrdinal = parcel.readInt()
        deepLinkType = if (deepLinkTypeOrdinal != -1) {
            DeepLinkEnum.entries[deepLinkTypeOrdinal]
        } else {
            null
        }
        // On API 33 and later the typed readHashMap overload is used; older versions fall back to
        // the deprecated untyped call with an unchecked cast.
        parameterMap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            parcel.readHashMap(HashMap::class.java.classLoader, String::class.java, String::class.java) as HashMap<String, String>
        }else{
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>
        }
    }
}
