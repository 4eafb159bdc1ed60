package com.telrenia.android.localnews.network.rsp.game

import com.google.gson.annotations.SerializedName as b_2

/**
 * info defaults to null, so callers must handle a response without a word.
 */
data class GuessWordInfo(
    @b_2("info")
    val info: GuessWord? = null
)
