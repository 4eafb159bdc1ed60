/*
 * Holds one update prompt that the server sends, parsed through the Gson key names, and passes it
 * between Android components as a Parcelable. The helper methods turn the integer flags into
 * decisions: forceUpdate 1 means full force, 0 means not forced, and updateMethod 1 means in-app.
 * A prompt that is not forced can be hidden by a local ignore list. That list is kept in KvStore
 * as entries "ignore_version0", "ignore_version1" and so on, with the count stored under
 * "ignore_version_array_index". The list is read again on each check.
 */
package com.telrenia.android.localnews.network.rsp

import app.json.JsonUtil
import app.chat.UserCenter
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tencent.mmkv.MMKV
import com.google.gson.annotations.SerializedName
import app.util5.KvStore
import com.google.gson.reflect.TypeToken

data class UpdateVersion constructor(
    @SerializedName("remind_type")
    val reminderType: Int,
    @SerializedName("force_update")
    val forceUpdate: Int,
    @SerializedName("update_method")
    val updateMethod: Int,
    @SerializedName("download_url")
    val downloadUrl: String = "",
    //跳转链接
    @SerializedName("redirect_url")
    val directUrl: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("client_version")
    val version: String,
    @SerializedName("new_package_name")
    val pkg: String,
    @SerializedName("splash_class_name")
    val scn: String,
    @SerializedName("new_app_name")
    val newAppName: String,
    @SerializedName("new_app_icon")
    val newAppIcon: String
) : Parcelable {

    /**
     * Reads three ints, then nine strings, in the same order writeToParcel writes them; a null
     * string becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * With all flags 0, notForce() is true and isInAppUpdate() is false.
     */
    constructor() : this(0, 0, 0, "", "", "", "", "", "", "", "", "")


    fun isFullForce() = forceUpdate == 1

    fun isInAppUpdate() = updateMethod == 1

    /**
     * True only when forceUpdate is exactly 0 and version is on the ignore list.
     */
    fun isNonForceAndIgnore(): Boolean {
        return notForce() && isVersionIgnore()
    }

    fun notForce() = forceUpdate == 0

    /**
     * Any forceUpdate other than 0, such as 2, always shows the notice, even though isFullForce()
     * is false for 2; with 0 it shows only if version is not ignored.
     */
    fun showNotice() = !notForce() || !isVersionIgnore()

    /**
     * Every updateMethod other than 1 gives "1".
     */
    fun getEventStyle() = if (isInAppUpdate()) "0" else "1"

    fun getEventType() = forceUpdate.toString()

    /**
     * Each stored entry is decoded from JSON to a String, and empty entries are skipped; the match
     * against version must be exact.
     */
    private fun isVersionIgnore(): Boolean {
        val temp = mutableListOf<String>()
        var tempValue = ""
        try {
            val size = KvStore.getInt("ignore_version_array_index")
            for (k in 0 until size) {
                tempValue = KvStore.getString("ignore_version$k")
                if (!TextUtils.isEmpty(tempValue)) {
                    val list =
                        JsonUtil.get()
                            .fromJson<String>(tempValue, object : TypeToken<String>() {}.type)
                    temp.add(list)
                }
            }
        } catch (e: Throwable) {
            // Report the unreadable entry and clear the stored ignore list
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                // tempValue holds the entry that was last read, so the report includes the value
                // being decoded when the failure happened.
                FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key ignore_version, tempValue $tempValue, class ${String::class}")
                FirebaseCrashlytics.getInstance().recordException(e)

                val mmkv = MMKV.defaultMMKV()
                // Reads the count again, so every indexed entry up to it is removed before the
                // index key itself.
                val size = KvStore.getInt("ignore_version_array_index")
                for (k in 0 until size) {
                    mmkv.removeValueForKey("ignore_version$k")
                }
                mmkv.removeValueForKey("ignore_version_array_index")
            } catch (e: Exception) {
                // Errors raised during cleanup are dropped, so the method still returns.
                e.toString()
            }
        }
        // After a failure, temp keeps the entries decoded before it, so an earlier match still
        // counts as ignored.
        return temp.contains(version)
    }

    /**
     * Must keep the same order as the Parcel constructor, or the fields load shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reminderType)
        parcel.writeInt(forceUpdate)
        parcel.writeInt(updateMethod)
        parcel.writeString(downloadUrl)
        parcel.writeString(directUrl)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(version)
        parcel.writeString(pkg)
        parcel.writeString(scn)
        parcel.writeString(newAppName)
        parcel.writeString(newAppIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UpdateVersion> {
        override fun createFromParcel(parcel: Parcel): UpdateVersion {
            return UpdateVersion(parcel)
        }

        override fun newArray(size: Int): Array<UpdateVersion?> {
            return arrayOfNulls(size)
        }
    }
}
