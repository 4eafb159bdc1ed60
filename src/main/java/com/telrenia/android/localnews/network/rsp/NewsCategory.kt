/*
 * Models a news category parsed from JSON by Gson, carrying per-language names, a parent
 * top-category id and a sort order, plus client-side selected and closed flags. The name property
 * picks a display name for the current app language from the CategoryName entries and falls back
 * to the "default" entry. Equality and hashing cover only the four constructor values, so the
 * mutable flags never affect comparisons.
 */
package com.telrenia.android.localnews.network.rsp

import android.text.TextUtils
import app.locale.LocaleManager
import app.location.LocationUtils
import com.google.gson.annotations.SerializedName

data class NewsCategory(
    @SerializedName("category_id")
    val id: Int = 0,
    @SerializedName("category_top_id")
    val categoryTopId: Int = 0,
    val names: ArrayList<CategoryName>,
    @SerializedName("order_num")
    val orderNum: Int = 0
) {

    /**
     *  用户选择过的
     */
    var isCheck: Boolean = false

    /** 1 when the user has closed notices of this category. */
    @SerializedName("is_closed")
    var isClosed: Int = 0

    /**
     * Recomputed on every read from the current language entry, so it follows language changes
     * without rebuilding the object.
     */
    val name: String
        get() = getNameShow()

    private fun getNameShow(): String {
        LocaleManager.systemCurrentLocal
        return getNameShowByLang(LocationUtils.getCurrentLanguageEntry().uploadLocal)
    }

    /**
     * Returns the first name whose lang equals language, else the first "default" name, else an
     * empty string, and an empty language goes straight to the default lookup. Example: with
     * entries for "fr" and "default", "fr" yields the fr name and "de" yields the default one.
     */
    fun getNameShowByLang(language: String): String {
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

    override fun toString(): String {
        return "NewsCategory(id=$id, name='$names', isCheck=$isCheck)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsCategory) return false

        if (id != other.id) return false
        if (categoryTopId != other.categoryTopId) return false
        if (names != other.names) return false
        if (orderNum != other.orderNum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + categoryTopId
        result = 31 * result + names.hashCode()
        result = 31 * result + orderNum
        return result
    }

    /**
     * Builds a new instance from the constructor values and carries isCheck over.
     */
    fun deepCopy(): NewsCategory {
        val category = NewsCategory(id, categoryTopId, names, orderNum)
        category.isCheck = isCheck
        return category
    }
}
