/*
 * Models a top-level news category from JSON with per-language names and a sort order. Its name is
 * resolved for the current app language with the same lookup NewsCategory uses: an exact language
 * match, then the "default" entry, then an empty string. Equality and hashing use all three
 * constructor values.
 */
package com.telrenia.android.localnews.network.rsp

import android.text.TextUtils
import app.locale.LocaleManager
import app.location.LocationUtils
import com.google.gson.annotations.SerializedName

data class NewsTopCategory(
    @SerializedName("category_top_id")
    val categoryTopId: Int = 0,
    val names: ArrayList<CategoryName>,
    @SerializedName("order_num")
    val orderNum: Int = 0
) {
    /**
     * Each read goes through getShowName, so the result is computed from names for the current
     * language rather than taken from the stored value.
     */
    var name: String = ""
        get() = getShowName()

    private fun getShowName(): String {
        LocaleManager.systemCurrentLocal
        return getShowNameByLang(LocationUtils.getCurrentLanguageEntry().uploadLocal)
    }

    /**
     * Example: with "es" and "default" entries, "es" gives the es name, while "it" or an empty
     * language gives the default name. If nothing matches and there is no default entry, the
     * result is "".
     */
    fun getShowNameByLang(language: String): String {
        val lastName = if (TextUtils.isEmpty(language)) {
            names.filter { it.lang == "default" }
                .run {
                    if (isEmpty()) {
                        ""
                    } else {
                        first().name
                    }
                }
        } else {
            val matched = names.filter { it.lang == language }
            if (matched.isEmpty()) {
                names.filter { it.lang == "default" }
                    .run {
                        if (isEmpty()) {
                            ""
                        } else {
                            first().name
                        }
                    }
            } else {
                matched.first().name
            }
        }
        return lastName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsTopCategory) return false

        if (categoryTopId != other.categoryTopId) return false
        if (names != other.names) return false
        if (orderNum != other.orderNum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = categoryTopId
        result = 31 * result + names.hashCode()
        result = 31 * result + orderNum
        return result
    }

    override fun toString(): String {
        return "NewsTopCategory(categoryTopId=$categoryTopId, names=$names, orderNum=$orderNum)"
    }


}
