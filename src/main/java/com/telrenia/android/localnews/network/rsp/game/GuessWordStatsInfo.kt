/*
 * Wraps the guessing-word stats returned under the JSON key info.
 */
package com.telrenia.android.localnews.network.rsp.game

import com.google.gson.annotations.SerializedName

data class GuessWordStatsInfo(@SerializedName("info") val info: GuessWordStats? = null)
