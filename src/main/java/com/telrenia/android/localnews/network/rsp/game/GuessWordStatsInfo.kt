package com.telrenia.android.localnews.network.rsp.game

import com.google.gson.annotations.SerializedName as b_2

/**
 * info stays null when the response has no info field.
 */
data class GuessWordStatsInfo(@b_2("info") val info: GuessWordStats? = null)
