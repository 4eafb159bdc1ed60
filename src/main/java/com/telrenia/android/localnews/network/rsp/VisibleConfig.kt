/*
 * Holds a default limit plus per-language limits, keyed by the strings in lang_limit.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class VisibleConfig(
    @SerializedName("default_limit") val defaultLimit: Int,
    @SerializedName("lang_limit") val langLimit: Map<String, Int>
)
