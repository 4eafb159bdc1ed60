/*
 * Holds the saved state of a player's daily word rounds: the current and previous target words,
 * their dates and play statuses, the board position, the mode and the word lists. Every check
 * reads the clock the same way. It turns DateSyncInterceptor.getCorrectedTime() into Calendar
 * year, month and day, passes them to e_2.o, and compares the result with the stored date fields.
 * archiveOverDate checks only the current round. wordForPush and hasGuessWordNews look at both
 * rounds, and each counts a round only when its status is not NOT_PLAYED.
 */
package com.telrenia.android.localnews.network.rsp.game

import androidx.datastore.preferences.protobuf.e_2
import com.telrenia.analysis.DateSyncInterceptor
import app.game.word.GameSoundUtils
import java.util.Calendar
import java.util.Objects

/**
 * All fields are mutable and have defaults, so an empty archive can be built and then filled in
 * place. Both statuses start as NOT_PLAYED.
 */
data class GuessWordArchive(
    var date: Int = 0,
    var targetWord: String = "",
    var lastTargetWord: String = "",
    var lastDate: Int = 0,
    var currentRow: Int = 0,
    var currentColumn: Int = 0,
    var playStatus: GuessWordStatusEnum = GuessWordStatusEnum.NOT_PLAYED,
    var lastPlayStatusEnum: GuessWordStatusEnum = GuessWordStatusEnum.NOT_PLAYED,
    var isHardMode: Boolean = false,
    var currentWords: List<String> = emptyList(),
    var guessedWords: List<String> = emptyList(),
) {

    /**
     * Uses the same strictly greater comparison as GuessWord.checkOutOfDate, here against this
     * archive's date.
     */
    fun archiveOverDate(): Boolean {
        val nowCal = Calendar.getInstance()
        nowCal.timeInMillis = DateSyncInterceptor.getCorrectedTime()
        val year = nowCal.get(Calendar.YEAR)
        val month = nowCal.get(Calendar.MONTH) + 1
        val day = nowCal.get(Calendar.DAY_OF_MONTH)
        val nowDate =
            e_2.o(month, 100, year * 10000, day)
        return nowDate > date
    }

    /**
     * Returns the previous round's word if lastDate is today and it was played. Otherwise returns
     * the current word if the day after date is today and it was played. Otherwise returns an empty
     * string.
     */
    val wordForPush: String
        get() {
            val nowCal = Calendar.getInstance()
            nowCal.timeInMillis = DateSyncInterceptor.getCorrectedTime()
            val nowDate = e_2.o(
                nowCal.get(Calendar.MONTH) + 1, 100, nowCal.get(Calendar.YEAR) * 10000,
                nowCal.get(Calendar.DAY_OF_MONTH)
            )
            // The previous round is checked first, so when both rounds match, lastTargetWord is
            // returned.
            if (lastDate == nowDate
                && lastPlayStatusEnum != GuessWordStatusEnum.NOT_PLAYED
            ) {
                return lastTargetWord
            } else if (GameSoundUtils.nextDateInt(date) == nowDate
                && playStatus != GuessWordStatusEnum.NOT_PLAYED
            ) {
                return targetWord
            }

            // Also returned for a fresh archive, because both statuses default to NOT_PLAYED.
            return ""
        }

    fun hasGuessWordNews(): Boolean {
        val nowCal = Calendar.getInstance()
        nowCal.timeInMillis = DateSyncInterceptor.getCorrectedTime()
        val nowDate = e_2.o(
            nowCal.get(Calendar.MONTH) + 1, 100, nowCal.get(Calendar.YEAR) * 10000,
            nowCal.get(Calendar.DAY_OF_MONTH)
        )
        // Unlike wordForPush, both rounds go through nextDateInt here, so lastDate is never
        // compared with today directly.
        val lastNextDate = GameSoundUtils.nextDateInt(lastDate)
        val nextDate = GameSoundUtils.nextDateInt(date)
        Objects.toString(lastPlayStatusEnum)
        Objects.toString(playStatus)

        // True when either round qualifies; since only a Boolean comes back, neither round takes
        // priority.
        val show = (lastNextDate == nowDate
                && lastPlayStatusEnum != GuessWordStatusEnum.NOT_PLAYED
                ) || (nextDate == nowDate
                && playStatus != GuessWordStatusEnum.NOT_PLAYED)

        return show
    }
}
