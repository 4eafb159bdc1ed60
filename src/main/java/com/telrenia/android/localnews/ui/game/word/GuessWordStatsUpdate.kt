/*
 * Updates a player's guess-word statistics when a round ends. It bumps the play, win and streak
 * counters, and when the saved archive is CORRECT it counts the win by the number of rows used. It
 * then saves the stats locally under a per-user key, posts true to resultState, and sends the same
 * object to the server in the background.
 */
package com.telrenia.android.localnews.ui.game.word

import com.telrenia.android.localnews.network.rsp.game.GuessWordArchive
import com.telrenia.android.localnews.network.rsp.game.GuessWordStats
import com.telrenia.android.localnews.network.rsp.game.GuessWordStatusEnum
import app.chat.ClientHolder as Repository
import app.chat.UserCenter
import java.util.Objects
import kotlinx.coroutines.launch
import app.analytics.FeatureManager
import app.network.createRequestFlow as requestFlow
import app.util5.AppScopes
import app.util5.KvStore

class GuessWordStatsUpdate(private val viewModel: GuessWordViewModel, private val won: Boolean) {
    operator fun invoke() {
        // With no saved record, play starts from zero counters and an empty map.
        val stats = viewModel.loadPlayStats() ?: GuessWordStats(0, 0, 0, 0, 0, HashMap())
        Objects.toString(stats)
        stats.playCount += 1
        if (won) {
            stats.correctCount += 1
            stats.currentStreak += 1
            if (stats.currentStreak > stats.maxStreak) {
                stats.maxStreak = stats.currentStreak
            }
        } else {
            // A loss clears only the current streak, so maxStreak keeps the best run.
            stats.currentStreak = 0
        }
        val archive: GuessWordArchive = GuessWordActivity.GuessWordStorage.loadArchive()
        if (archive.playStatus == GuessWordStatusEnum.CORRECT) {
            // Wins are counted per number of rows used
            val streak = archive.currentRow + 1
            if (stats.correctMap == null) {
                stats.correctMap = HashMap()
            }
            val streakCount = stats.correctMap?.get(streak) ?: 0
            stats.correctMap?.set(streak, streakCount + 1)
            stats.lastStatus = 1
        } else {
            stats.lastStatus = 0
        }
        val userId = UserCenter.getCurrentUser()?.id
        Objects.toString(stats)
        // With no current user, string concatenation makes the key end in "null".
        KvStore.putObject(stats, viewModel.statsKeyPrefix + userId)
        if (won) {
            GuessWordActivity.checkingWord = true
        }
        viewModel.resultState.postValue(true)
        // The upload starts only after the local save and the resultState post, so neither of
        // those waits on the network.
        AppScopes.defaultScope.launch { StatsPersistBlock(stats)() }
    }

    private class StatsPersistBlock(private val stats: GuessWordStats) {
        suspend operator fun invoke() {
            val request = Repository.requestFlow { api -> api.wordGuessStatUpdate(stats) }
            FeatureManager.requestWithDefaults<Any?>(Repository, request, { }) { result -> StatsLogBlock(result)() }
        }

        private class StatsLogBlock(private val value: Any?) {
            operator fun invoke() {
                Objects.toString(value)
            }
        }
    }
}
