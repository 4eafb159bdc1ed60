/*
 * Gson wrapper whose "info" object maps to a GuessWord, null when missing.
 */
package com.telrenia.android.localnews.network.rsp.game

import com.google.gson.annotations.SerializedName

data class GuessWordInfo(
    @SerializedName("info")
    val info: GuessWord? = null
)
