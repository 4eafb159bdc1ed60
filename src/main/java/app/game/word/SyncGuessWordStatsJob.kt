/*
 * Decides whether the current user has played the guess-word game and posts the result to
 * viewModel.hasPlayed. Stats are read first from MMKV under statsKeyPrefix plus the user id. A
 * stats request is made only when that read yields nothing, and its success callback keeps
 * data.info and caches it under the same key. hasPlayed is true only when playCount is above zero.
 */
package app.game.word

import app.util.GsonProvider
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.UserCenter
import app.dao.StatsErrorLambda
import app.dao.StatsRequestLambda
import app.util5.KvStore
import com.telrenia.android.localnews.network.rsp.game.GuessWordStats
import com.telrenia.android.localnews.network.rsp.game.GuessWordStatsInfo
import com.telrenia.android.localnews.ui.game.word.GuessWordViewModel
import com.tencent.mmkv.MMKV

class SyncGuessWordStatsJob(private val viewModel: GuessWordViewModel) {
    suspend fun run() {
        val localUser = UserCenter.getCurrentUser()
        val localId = localUser?.id
        // A null user id is written into the key as the text null.
        val configKey = "${viewModel.statsKeyPrefix}$localId"

        // This is a var so the request callback can assign it; the check below sees that value
        // only if the callback has already run.
        var wordConfig: GuessWordStats? =
            try {
                var cachedJson = ""
                // A failed read falls back to an empty string.
                try {
                    val stored = MMKV.defaultMMKV().decodeString(configKey)
                    if (stored != null) {
                        cachedJson = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                GsonProvider.getGson().fromJson(
                    cachedJson, GuessWordStats::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }
        if (wordConfig == null) {
            val client = ClientHolder.instance
            FeatureManager.requestWithDefaults(
                client,
                FeatureManager.createRequestFlow(client, StatsRequestLambda(4)),
                StatsErrorLambda(2)
            ) { data: GuessWordStatsInfo ->
                data.toString()
                wordConfig = data.info
                KvStore.putObject(
                    data.info, "${viewModel.statsKeyPrefix}$localId"
                )
            }
        }

        wordConfig.toString()

        val wordConfigCache = wordConfig
        // For example, playCount 3 posts true, while 0, a negative count or no stats at all posts
        // false.
        if (wordConfigCache == null) {
            viewModel.hasPlayed.postValue(false)
        } else if (wordConfigCache.playCount > 0) {
            viewModel.hasPlayed.postValue(true)
        } else {
            viewModel.hasPlayed.postValue(false)
        }
    }
}
