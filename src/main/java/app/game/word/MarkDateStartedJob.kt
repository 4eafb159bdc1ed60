/*
 * Marks the current guess-word entry as started. It reads the entry's cached JSON from MMKV under
 * viewModel.guessWordKey, parses it into a GuessWord and sets start to true. It then writes the
 * entry back under the same key and issues a request through FeatureManager with an empty success
 * callback.
 */
package app.game.word

import app.util.GsonProvider
import app.analytics.FeatureManager
import app.callbacks.StartRequestLambda
import app.chat.ClientHolder
import app.dao.StartErrorLambda
import app.util5.KvStore
import com.telrenia.android.localnews.network.rsp.game.GuessWord
import com.telrenia.android.localnews.ui.game.word.GuessWordViewModel
import com.tencent.mmkv.MMKV

class MarkDateStartedJob(private val viewModel: GuessWordViewModel) {
    suspend fun run() {
        val wordId = viewModel.guessWordKey
        val tmpWordCache =
            try {
                var cachedJson = ""
                // A failed read falls back to an empty string.
                try {
                    val stored = MMKV.defaultMMKV().decodeString(wordId)
                    if (stored != null) {
                        cachedJson = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                // Gson yields null for an empty string, so a missing entry or any parse failure
                // leaves tmpWordCache null.
                GsonProvider.getGson().fromJson(
                    cachedJson, GuessWord::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }
        // With a null entry, start is not set and KvStore.putObject receives null.
        tmpWordCache?.start = true

        KvStore.putObject(tmpWordCache, wordId)
        val client = ClientHolder.instance
        FeatureManager.requestWithDefaults<Any?>(
            client,
            FeatureManager.createRequestFlow(client, StartRequestLambda(1)),
            StartErrorLambda(2)
        ) { }
    }
}
