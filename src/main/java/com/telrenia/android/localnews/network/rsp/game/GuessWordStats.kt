/*
 * Gson-mapped play statistics for the word game, with derived values computed on each read instead
 * of stored.
 */
package com.telrenia.android.localnews.network.rsp.game

import com.google.gson.annotations.SerializedName

data class GuessWordStats(
    @SerializedName("last_status")
    var lastStatus: Int, // 1成功
    @SerializedName("play_count")
    var playCount: Int = 0,
    @SerializedName("complete_count")
    var correctCount: Int = 0,
    @SerializedName("current_streak")
    var currentStreak: Int = 0,
    @SerializedName("max_streak")
    var maxStreak: Int = 0,
    @SerializedName("complete_map")
    var correctMap: HashMap<Int, Int>? = null
) {
    /**
     * Truncates, so 2 wins in 3 plays gives 66. With playCount 0 the float result is NaN, which
     * toInt turns into 0, or infinity, which becomes Int.MAX_VALUE.
     */
    val winRate get() = ((correctCount.toFloat() / playCount) * 100).toInt()

    /**
     * Takes only the map's values, and gives 0 when the map is null or empty.
     */
    val maxCompleted get() = correctMap?.values?.maxOrNull() ?: 0

    fun showSuccess() = lastStatus == 1
}
