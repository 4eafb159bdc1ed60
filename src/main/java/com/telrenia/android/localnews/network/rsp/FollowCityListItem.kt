/*
 * Gson-mapped followed city that resolves a display name for the current upload language and
 * compares cities by id or by that name. showName picks the entry in names keyed by the current
 * language code, or by the default locale's code when the current one is empty, and falls back to
 * name. getFullDisplayName and equality both build on showName. toFollowCityItemReq turns the item
 * back into a request carrying id, name and names.
 */
package com.telrenia.android.localnews.network.rsp

import android.text.TextUtils
import app.locale.LocaleManager
import app.location.LocationUtils
import com.telrenia.android.localnews.network.req.FollowCityItemReq
import com.google.gson.annotations.SerializedName

class FollowCityListItem(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String,
    @SerializedName("name_map")
    val names: MutableMap<String, String>,
    @SerializedName("follow_time")
    var followTime: Long,
) {

    /**
     * No-arg constructor gives Gson empty defaults, and followTime starts at the current clock
     * time.
     */
    constructor() : this(
        id = "",
        name = "",
        names = HashMap(),
        followTime = System.currentTimeMillis()
    )

    var isRecommend: Boolean = false

    @SerializedName("postal_code")
    var postalCode: String = ""

    @SerializedName("admin_code")
    var adminCode: String = ""

    override fun equals(other: Any?): Boolean {
        if (other is FollowCityListItem) {
            // Items match on a shared non-empty id or on case-insensitive display names, so
            // equality depends on the current language.
            return this.isSameCity(other.id, other.showName)
        }
        return false
    }

    override fun hashCode(): Int {
        // Equal items may differ in both id and name, so all items share one hash code.
        return 0
    }

    fun getFullDisplayName(): String {
        val systemLocale = LocaleManager.systemCurrentLocal
        // jp puts adminCode before the name, kr puts it after a comma, and other languages append
        // admin and postal code. A blank prefix returns showName alone, so admin "Tokyo" with name
        // "Shibuya" gives "Tokyo Shibuya".
        return when (LocationUtils.getCurrentLanguageEntry().uploadLocal) {
            "jp" -> {
                val admin = adminCode.ifEmpty { "" }
                val display = showName
                if (admin.trim().isEmpty()) {
                    return display
                } else {
                    "$admin $display"
                }
            }

            "kr" -> {
                val admin = adminCode.ifEmpty { "" }
                val display = showName
                if (admin.trim().isEmpty()) {
                    return display
                } else {
                    "$display, $admin"
                }
            }

            else -> {
                val admin = adminCode.ifEmpty { "" }
                val postal = postalCode.ifEmpty { "" }
                val basicPart = "$admin $postal"
                val display = showName
                if (basicPart.trim().isEmpty()) {
                    return display
                } else {
                    "$display, $basicPart"
                }
            }
        }
    }

    val showName: String
        get() {
            val languageCode = LocationUtils.getCurrentLanguageEntry().uploadLocal
            if (TextUtils.isEmpty(languageCode)) {
                // With no language code set, the default locale's code selects the map entry, and
                // a missing entry falls back to name.
                val nameInMap = names.filter { LocaleManager.defaultLocaleInfo.uploadLocal == it.key }
                if (nameInMap.isEmpty()) return name
                return nameInMap[LocaleManager.defaultLocaleInfo.uploadLocal] ?: ""
            } else {
                val nameInMap =
                    names.filter { languageCode == it.key }
                if (nameInMap.isEmpty()) return name
                return nameInMap[languageCode] ?: ""
            }
        }

    fun isSameCity(cityId: String?, cityName: String?): Boolean {
        if (id.isNotEmpty() && id == cityId) {
            return true
        }
        if (cityName == null) return false
        // Only the argument is trimmed, while both sides are lowercased.
        return showName.lowercase() == cityName.trim().lowercase()
    }

    fun toFollowCityItemReq(): FollowCityItemReq {
        return FollowCityItemReq(
            id = id,
            name = name,
            nameMap = names,
        )
    }
}
