/*
 * Models an area keyword parsed by Gson. It picks a display name for the current language and
 * compares keywords by their parsed fields only.
 */
package com.telrenia.android.localnews.network.rsp

import android.text.TextUtils
import app.locale.LocaleManager
import app.location.LocationUtils
import com.google.gson.annotations.SerializedName

data class AreaKeyWord(
        val id: String,
        val name: String,
        @SerializedName("admin_name")
        val adminName: String,
        @SerializedName("name_map")
        val names: HashMap<String, String>
) {
    /**
     * Mutable flag left out of equals and hashCode, so toggling it does not change how a keyword
     * matches in sets or maps; toString still prints it.
     */
    var follow = false
    constructor() : this("", "", "", HashMap())

    /**
     * Looks up names under the current language tag, or under the default locale's tag when the
     * current one is empty, and falls back to name when that key is absent; for example, names
     * {en→A} with tag fr returns name. The returns inside let exit getShowName directly.
     */
    fun getShowName(): String {
        val locale = LocaleManager.systemCurrentLocal
        val languageTag = LocationUtils.getCurrentLanguageEntry().uploadLocal
        // Without a current language, fall back to the default language's entry
        return if (TextUtils.isEmpty(languageTag)) {
            names
                    .filter { it.key == LocaleManager.defaultLocaleInfo.uploadLocal }
                    .let { map ->
                        return if (map.isEmpty()) {
                            name
                        } else {
                            map[LocaleManager.defaultLocaleInfo.uploadLocal] ?: ""
                        }
                    }
        } else {
            names.filter { it.key == languageTag }
                    .let { map ->
                        return if (map.isEmpty()) {
                            name
                        } else {
                            map[languageTag] ?: ""
                        }
                    }
        }
    }

    /**
     * Compares id, name, adminName and names; follow is deliberately not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AreaKeyWord) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (adminName != other.adminName) return false
        if (names != other.names) return false

        return true
    }

    /**
     * Mixes the same four fields as equals with the factor 31, so keywords that are equal always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + adminName.hashCode()
        result = 31 * result + names.hashCode()
        return result
    }

    override fun toString(): String {
        return "#$id $name $names follow $follow"
    }
}
