package com.telrenia.android.localnews.ui.game.word

import app.chat.ClientHolder
import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import app.game.word.KeyState
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.game.DictWord
import com.telrenia.android.localnews.network.rsp.game.GuessWord
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.tencent.mmkv.MMKV
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The daily word game as the player meets it: the word of the day, the keyboard, the scored rows, the stats. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class GuessWordGameTest {
    private lateinit var app: Application

    @Before
    fun offlineAndFresh() {
        app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // No backend here: the app sees no network, so its requests fail at once instead of going out.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The app's client outlives the test that built it: its network check looks at this test's application.
        ClientHolder.api.app = org.robolectric.RuntimeEnvironment.getApplication()
        val kv = MMKV.defaultMMKV()
        kv.allKeys()?.filter { it.startsWith("mmkv_key_play_stat_") || it.startsWith("mmkv_key_guess_word") }
            ?.forEach { kv.removeValueForKey(it) }
        kv.encode("key_first_into_wordle", false)
        // The app's toasts work once its start (a second after launch) has set them up.
        waitFor("the app's start") { runCatching { toast.ToastHelper.application }.isSuccess }
    }

    /** Today as the app writes a word's date, yyyymmdd on the app's clock. */
    private fun today(): Int = Calendar.getInstance().run {
        timeInMillis = DateSyncInterceptor.getCorrectedTime()
        get(Calendar.YEAR) * 10000 + (get(Calendar.MONTH) + 1) * 100 + get(Calendar.DAY_OF_MONTH)
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!cond()) {
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Opens the game on a word of the day that the app already holds (no server here). */
    private fun openGame(word: String): GuessWordActivity {
        MMKV.defaultMMKV().encode("mmkv_key_guess_word", """{"word":"$word","date_time":${today()}}""")
        val activity = Robolectric.buildActivity(GuessWordActivity::class.java).setup().get()
        waitFor("the word of the day") { activity.viewModel.guessWord.value != null }
        return activity
    }

    /** Taps keys the way the on-screen keyboard hands them to the game. */
    private fun tap(activity: GuessWordActivity, vararg keys: String) {
        val keyboard = activity.binding.keyboard
        keys.forEach { keyboard.onKeyClickListener!!.invoke(keyboard, it) }
    }

    @Test
    fun guessingTheWordScoresTheRowAndCountsTheWin() {
        runBlocking { NewsDb.getDatabase(app).dictWordDao().fetchNewsByIds(listOf(DictWord("CRANE"))) }
        val activity = openGame("crane")
        tap(activity, "C", "R", "A", "N", "E")
        assertEquals("CRANE", activity.binding.gridLetters.getRowLetters(0))
        tap(activity, "OK")
        waitFor("the result") { activity.viewModel.resultState.value == true }

        val cells = (0 until 5).map { activity.binding.gridLetters.getKey(0, it)!!.state }
        assertEquals(List(5) { KeyState.CORRECT }, cells)
        val stats = activity.viewModel.loadPlayStats()!!
        assertEquals(1, stats.playCount)
        assertEquals(1, stats.correctCount)
        assertEquals(1, stats.currentStreak)
    }

    @Test
    fun aWordOutsideTheDictionaryIsNotScored() {
        val activity = openGame("crane")
        tap(activity, "Q", "Q", "Q", "Q", "Q", "OK")
        val invalid = app.getString(R.string.Wordle_Invalid_Word)
        waitFor("the invalid-word toast") { ShadowToast.getTextOfLatestToast() == invalid }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, activity.currentRow)
        assertTrue(activity.guessedWords.isEmpty())
        assertEquals(null, activity.viewModel.loadPlayStats())
        // A letter typed after the rejected word can be deleted again.
        tap(activity, "⌫", "A", "⌫")
        assertEquals("QQQQ", activity.binding.gridLetters.getRowLetters(0))
    }

    @Test
    fun afterTheSixthWrongRowTheKeyboardTakesNoMoreLetters() {
        val words = listOf("CRANE", "PLANT", "RIVER", "STORM", "BREAD", "GHOST")
        runBlocking { NewsDb.getDatabase(app).dictWordDao().fetchNewsByIds(words.map { DictWord(it) }) }
        val activity = openGame("speed")
        words.forEachIndexed { row, word ->
            tap(activity, *word.map { "$it" }.toTypedArray(), "OK")
            waitFor("row ${row + 1} scored") { activity.currentRow == row + 1 }
        }
        // Keys tapped while the lost game waits for its end change nothing.
        tap(activity, "A", "B", "C", "D", "E", "OK")
        assertEquals(0, activity.currentColumn)
        assertTrue(activity.currentWords.isEmpty())
    }

    @Test
    fun repeatedLettersAreMarkedOnlyAsOftenAsTheAnswerHasThem() {
        val activity = openGame("speed")
        // SPEED has two Es: the first two Es of EERIE are misplaced, the third is wrong.
        assertEquals(
            listOf(KeyState.WRONG_POSITION, KeyState.WRONG_POSITION, KeyState.WRONG, KeyState.WRONG, KeyState.WRONG),
            activity.evaluateGuess("EERIE")
        )
        // An exact match uses up its letter before misplaced ones are looked for.
        assertEquals(
            listOf(KeyState.WRONG, KeyState.WRONG, KeyState.CORRECT, KeyState.CORRECT, KeyState.WRONG),
            activity.evaluateGuess("GREEN")
        )
        activity.viewModel.guessWord.value = GuessWord("speed", today())
        assertEquals(List(5) { KeyState.WRONG }, activity.evaluateGuess("SPEE"))
    }

    @Test
    fun aLossEndsTheStreakButKeepsTheBest() {
        val viewModel = GuessWordViewModel()
        viewModel.won(true)
        viewModel.won(true)
        viewModel.won(false)
        val stats = viewModel.loadPlayStats()!!
        assertEquals(3, stats.playCount)
        assertEquals(2, stats.correctCount)
        assertEquals(0, stats.currentStreak)
        assertEquals(2, stats.maxStreak)
    }
}
