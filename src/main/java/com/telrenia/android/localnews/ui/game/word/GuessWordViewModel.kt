/*
 * Drives the guess-word screen through LiveData fields that its coroutines fill with postValue.
 * loadGuessWord serves today's word from the MMKV cache or fetches it, and starts a new game
 * archive that keeps the previous day's result when the word's date changes. Play stats are stored
 * per user under a prefixed key and read by loadPlayStats. Syncing, recording a result and marking
 * a date as started are handed to job and update classes that receive this view model.
 */
package com.telrenia.android.localnews.ui.game.word

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ClientHolder
import app.chat.UserCenter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.rsp.game.GuessWord
import com.telrenia.android.localnews.network.rsp.game.GuessWordArchive
import com.telrenia.android.localnews.network.rsp.game.GuessWordInfo
import com.telrenia.android.localnews.network.rsp.game.GuessWordStats
import com.telrenia.android.localnews.network.rsp.game.GuessWordStatusEnum
import com.tencent.mmkv.MMKV
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.FeatureManager
import app.network.createRequestFlow
import app.util5.AppScopes
import app.util5.KvStore
import app.game.word.MarkDateStartedJob
import app.game.word.SyncGuessWordStatsJob

class GuessWordViewModel : ViewModel() {
    /**
     * Key for the cached GuessWord JSON, checked for staleness before any server request.
     */
    val guessWordKey = "mmkv_key_guess_word"
    /**
     * The full key appends the current user id, for example "mmkv_key_play_stat_42". With no user
     * the template writes "null", so signed-out stats share a single key.
     */
    val statsKeyPrefix = "mmkv_key_play_stat_"

    val guessWord = MutableLiveData<GuessWord?>()

    val resultState = MutableLiveData<Boolean>()

    val loadingState = MutableLiveData<Boolean>()

    val stats = MutableLiveData<GuessWordStats?>()

    val hasPlayed = MutableLiveData<Boolean>()

    val gameState = MutableLiveData<GuessWordStatusEnum>()

    val hintShown = MutableLiveData<Boolean>()

    /** Stats as last published, else as stored; changes made to published stats are saved by the next sync. */
    fun currentStats(): GuessWordStats? = stats.value ?: loadPlayStats()

    /** Saves the loaded stats, fetches them when none are stored, and publishes what is stored. */
    fun sync() {
        // The value is taken before launch, so the stats saved are the ones present at call time,
        // not a value posted later.
        val current = stats.value
        viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            if (current != null) KvStore.putObject(current, statsKeyPrefix + UserCenter.getCurrentUser()?.id)
            SyncGuessWordStatsJob(this@GuessWordViewModel).run()
            // Re-reads storage after the job, so observers see the stored stats rather than the
            // value captured above.
            stats.postValue(loadPlayStats())
        }
    }

    /** Records a finished game in the stats. */
    fun won(won: Boolean) {
        // The update object is invoked directly on the caller's thread; the stats are then re-read
        // from storage and posted.
        GuessWordStatsUpdate(this, won)()
        stats.postValue(loadPlayStats())
    }

    fun markDateStarted() {
        viewModelScope.launch(AppScopes.handler) { MarkDateStartedJob(this@GuessWordViewModel).run() }
    }

    fun onResultShown() {
        // The game state shown follows the play status stored in the archive, not any in-memory
        // value.
        gameState.postValue(GuessWordActivity.GuessWordStorage.loadArchive().playStatus)
    }

    fun onWordShown() {
        hintShown.postValue(true)
    }

    fun loadGuessWord() {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            val curData: GuessWord? = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString(guessWordKey) ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                app.util.GsonProvider.getGson().fromJson(json, GuessWord::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            curData.toString()
            // The cached word is used only if it parses and checkOutOfDate reports it current;
            // otherwise a new word is requested.
            if (curData != null && !curData.checkOutOfDate()) {
                guessWord.postValue(curData)
            } else {
                val params = HashMap<String, Any>()
                params["timestamp"] = System.currentTimeMillis()
                val cliEnSleeve = ClientHolder.instance
                // The lambda before the trailing one posts curData (the stale cached word or
                // null), not fresh data.
                FeatureManager.requestWithDefaults(
                    cliEnSleeve,
                    cliEnSleeve.createRequestFlow { api -> api.wordGuessQuestionGet(params) },
                    { guessWord.postValue(curData) }
                ) { baseRsp: GuessWordInfo ->
                    baseRsp.toString()
                    val newData = baseRsp.info
                    // The response's info is written to the cache before the null check, under the
                    // same key that is read above.
                    KvStore.putObject(newData, guessWordKey)
                    if (newData != null) {
                        // 日期变化，重置记录
                        if (curData == null || newData.date != curData.date) {
                            UserCenter.getCurrentUser()?.id
                            val archive = GuessWordActivity.GuessWordStorage.loadArchive()
                            val newArchive = GuessWordArchive()
                            newArchive.date = newData.date
                            // The target word is stored in upper case.
                            newArchive.targetWord = newData.word.uppercase()
                            newArchive.lastDate = archive.date
                            newArchive.lastTargetWord = archive.targetWord
                            newArchive.lastPlayStatusEnum = archive.playStatus
                            GuessWordActivity.GuessWordStorage.saveArchive(newArchive)
                        }
                    }

                    // This may post null when the response carries no info.
                    guessWord.postValue(newData)
                }
            }
        }
    }

    /**
     * Returns null when the key is missing or its JSON cannot be parsed, so callers must handle
     * stats being absent.
     */
    fun loadPlayStats(): GuessWordStats? {
        val userId = UserCenter.getCurrentUser()?.id
        val key = "$statsKeyPrefix$userId"
        return try {
            val json = try {
                MMKV.defaultMMKV().decodeString(key) ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            app.util.GsonProvider.getGson().fromJson(json, GuessWordStats::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }.also {
            it.toString()
        }
    }

    /**
     * True when the dictionary DAO lookup for the word returns a row; the query runs on the
     * caller's coroutine context.
     */
    suspend fun hasDictWord(targetWord: String): Boolean {
        return NewsDb.getDatabase(NewsApplication.getInstance()).dictWordDao()
            .fetchNewsByType(targetWord) != null
    }

}
