package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null with no defaults, and equality compares name and icon together.
 */
data class ZalneLixMedia(
    @b_2("name") val name: String,
    @b_2("icon") val icon: String
)
