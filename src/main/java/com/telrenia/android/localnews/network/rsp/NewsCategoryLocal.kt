/*
 * Holds a category record keyed by top-category id and category id, with per-language names, a
 * list of country strings from the "countrys" key and a sort order, all mapped from JSON keys by
 * Gson.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategoryLocal(
    @SerializedName("category_top_id")
    val categoryTopId: Int = 0,
    @SerializedName("category_id")
    val id: Int = 0,
    val names: ArrayList<CategoryName>,
    @SerializedName("countrys")
    val countries: ArrayList<String>,
    @SerializedName("order_num")
    val orderNum: Int = 0
) {

    /**
     * Compares all five constructor values, and list equality is positional, so the same names or
     * countries in a different order do not compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsCategoryLocal) return false

        if (categoryTopId != other.categoryTopId) return false
        if (id != other.id) return false
        if (names != other.names) return false
        if (countries != other.countries) return false
        if (orderNum != other.orderNum) return false

        return true
    }

    /**
     * Folds the same five values with a 31 multiplier, which keeps hashes consistent with equals.
     */
    override fun hashCode(): Int {
        var result = categoryTopId
        result = 31 * result + id
        result = 31 * result + names.hashCode()
        result = 31 * result + countries.hashCode()
        result = 31 * result + orderNum
        return result
    }

    override fun toString(): String {
        return "NewsCategoryLocal(categoryTopId=$categoryTopId, id=$id, names=$names, countries=$countries, orderNum=$orderNum)"
    }


}
