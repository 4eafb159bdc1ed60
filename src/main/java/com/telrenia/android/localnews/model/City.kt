/*
 * Gson-mapped city record: the JSON key lon fills lng, and the optional fields default to empty
 * strings. fullDisplayName builds a label from the current language entry's upload locale, and a
 * non-empty displayName always wins. Otherwise the admin code is joined to the city name, plus the
 * postal code outside jp and kr. isSameCity compares only the ASCII city and state names.
 */
package com.telrenia.android.localnews.model

import app.locale.LocaleManager
import app.location.LocationUtils
import java.util.Locale
import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("country") val country: String,
    @SerializedName("iso") val iso: String,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val lng: Double,
    @SerializedName("name") val cityName: String,
    @SerializedName("admin_name") val stateName: String,
    @SerializedName("name_ascii") val cityNameAscii: String = "",
    @SerializedName("admin_name_ascii") val stateNameAscii: String = "",
    @SerializedName("admin_code") val adminCode: String = "",
    @SerializedName("postal_code") val postalCode: String = "",
    @SerializedName("id") val serviceCityId: String = "",
    @SerializedName("timezone") val timezone: String = "",
    @SerializedName("display_name") val displayName: String = ""
) {

    /**
     * Declared in the class body, so it is left out of the data class's equals, hashCode and copy.
     */
    var displayCache: CharSequence? = null

    val displayCityName: String
        get() = cityName

    // Japan puts the admin code before the city; other regions append it after a comma.
    // The trimmed text only decides whether a suffix is shown; the untrimmed text is used.
    val fullDisplayName: String
        get() {
            return try {
                val locale: Locale = LocaleManager.systemCurrentLocal
                // Only the exact values jp and kr get their own layouts; every other value uses
                // the comma form with admin and postal code.
                when (LocationUtils.getCurrentLanguageEntry().uploadLocal) {
                    "jp" -> {
                        if (!displayName.isNullOrEmpty()) {
                            displayName
                        } else {
                            ((if (!adminCode.isNullOrEmpty()) adminCode else "")
                                .let { if (!it.trim().isNullOrEmpty()) "$it $cityName" else cityName })
                        }
                    }
                    "kr" -> {
                        if (!displayName.isNullOrEmpty()) {
                            displayName
                        } else {
                            "${if (!adminCode.isNullOrEmpty()) adminCode else ""}"
                                .let { if (!it.trim().isNullOrEmpty()) "$cityName, $it" else cityName }
                        }
                    }
                    else -> {
                        // Example: adminCode CA and an empty postalCode give "CA " with a trailing
                        // space, so the result is "Springfield, CA "; if both are empty, the lone
                        // space trims to empty and cityName is returned.
                        if (!displayName.isNullOrEmpty()) {
                            displayName
                        } else {
                            ("${if (!adminCode.isNullOrEmpty()) adminCode else ""} ${if (!postalCode.isNullOrEmpty()
                            ) postalCode else ""}")
                                .let { if (!it.trim().isNullOrEmpty()) "$cityName, $it" else cityName }
                        }

                    }
                }
            } catch (e: Throwable) {
                // Any throw from the language lookup falls back to the bare city name.
                cityName
            }
        }

    fun isSameCity(other: City?): Boolean {
        if (other == null) {
            return false
        }
        // Coordinates, country and ids are ignored; both ASCII fields default to empty, so cities
        // parsed without them match each other.
        return cityNameAscii == other.cityNameAscii && stateNameAscii == other.stateNameAscii
    }
}
