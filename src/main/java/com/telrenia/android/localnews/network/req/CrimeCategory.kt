/*
 * Pairs a category key and name with an icon URL read from the icon_url key.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class CrimeCategory(
    val category: String,
    val name: String,
    @SerializedName("icon_url")
    var iconUrl: String = ""
)
