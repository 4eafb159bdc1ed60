/*
 * Gson request body that sends a list of integer ids under preference_list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PreferenceReq(
    @SerializedName("preference_list")
    val list: List<Int>
)
