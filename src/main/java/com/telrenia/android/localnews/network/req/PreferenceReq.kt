package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName as b_2

/**
 * The list is not checked, so order, duplicates and emptiness pass through.
 */
data class PreferenceReq(
    @b_2("preference_list")
    val list: List<Int>
)
