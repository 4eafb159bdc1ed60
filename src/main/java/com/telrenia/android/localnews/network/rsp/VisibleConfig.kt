package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * One default limit alongside per-key limits held in langLimit.
 */
data class VisibleConfig(
    @b_2("default_limit") val defaultLimit: Int,
    @b_2("lang_limit") val langLimit: Map<String, Int>
)
