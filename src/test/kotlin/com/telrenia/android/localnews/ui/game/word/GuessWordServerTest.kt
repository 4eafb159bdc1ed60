package com.telrenia.android.localnews.ui.game.word

import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.game.GuessWordStatusEnum
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The word game against the stand-in: the server's word of the day, the shipped dictionary, the saved end, the stats. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class GuessWordServerTest {
    @Test
    fun theWordOfTheDayIsPlayedToItsEndSavedAndCounted() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        val kv = MMKV.defaultMMKV()
        kv.allKeys()?.filter { it.startsWith("mmkv_key_guess_word") || it.startsWith("mmkv_key_play_stat_") || it == "mmkv_key_init_dict" }
            ?.forEach { kv.removeValueForKey(it) }
        kv.encode("key_first_into_wordle", false)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        runBlocking { openGuessWordCoroutine(host) }
        val game = Robolectric.buildActivity(GuessWordActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue(StandIn.await { game.viewModel.guessWord.value != null && kv.decodeBool("mmkv_key_init_dict", false) })
        assertTrue(game.archive != null)

        // The server's word is a word of the shipped dictionary: it is scored and wins on the first row.
        val keyboard = game.binding.keyboard
        (game.viewModel.guessWord.value!!.word.uppercase().map { "$it" } + "OK").forEach { keyboard.onKeyClickListener!!.invoke(keyboard, it) }
        assertTrue(StandIn.await { GuessWordActivity.GuessWordStorage.loadArchive().playStatus == GuessWordStatusEnum.CORRECT })

        // The game hands on to its stats screen (and, as it closes, to the main screen behind it).
        val next = generateSequence { shadowOf(game).nextStartedActivity }.first { it.component?.className == GuessWordStatActivity::class.java.name }
        val stats = Robolectric.buildActivity(GuessWordStatActivity::class.java, next).setup().visible().get()
        assertTrue(StandIn.await { stats.binding.text4.text.toString() == "1" })
        assertEquals("100", stats.binding.label2.text.toString())
        // Its result, rendered once the stats are synced: the win, and one game won on the first row.
        assertTrue(StandIn.await { stats.binding.item1.correctText.text.toString() == "1" })
        assertEquals(stats.getString(R.string.Wordle_congratulations), stats.binding.title.text.toString())
        assertEquals(game.viewModel.guessWord.value!!.word.uppercase(), stats.binding.label3.text.toString())
    }
}
