package com.telrenia.android.localnews.ui.game.word

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.game.GuessWordStatusEnum
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusPointsServerTest
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The word game from the points tab's task against the stand-in: its toolbar (rules, settings), a wrong row, the win, the saved end, the stats and their distribution. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuessWordServerTest {
    @Test
    fun theWordOfTheDayIsPlayedOnTheKeyboardToItsEndSavedAndCounted() {
        val kv = MMKV.defaultMMKV()
        kv.allKeys()?.filter { it.startsWith("mmkv_key_guess_word") || it.startsWith("mmkv_key_play_stat_") || it == "mmkv_key_init_dict" }
            ?.forEach { kv.removeValueForKey(it) }
        kv.encode("key_first_into_wordle", false)
        val main = BonusPointsServerTest.openPoints()
        val tasks = Device.fragment(main, BonusEarnFragment::class.java).binding!!.recyclerView
        Device.tapText(BonusPointsServerTest.rowWith(tasks, "Play the word game"), "Go")
        val game = Device.open(GuessWordActivity::class.java)
        assertTrue(StandIn.await { game.viewModel.guessWord.value != null && kv.decodeBool("mmkv_key_init_dict", false) })

        fun box(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
        // The toolbar's help shows the rules under their title, one example under another, and their close icon closes them.
        Device.tap(game.findViewById(R.id.action_help))
        val rules = Device.fragment(game, GuessWordRuleDialog::class.java)
        Device.assertShows(Device.dialogRoot(rules), game.getString(R.string.Wordle_Toolbar_Help))
        val examples = listOf(R.string.Wordle_rule_wored, R.string.Wordle_rule_light, R.string.Wordle_rule_rogue).map { Device.shownWithText(Device.dialogRoot(rules), game.getString(it)) }
        assertTrue(box(examples[0]).bottom <= box(examples[1]).top && box(examples[1]).bottom <= box(examples[2]).top)
        Device.tap(Device.dialogRoot(rules).findViewById(R.id.action_close))
        assertTrue(StandIn.await { !rules.isAdded })
        // The settings: hard mode's switch, labelled; Done closes them.
        Device.tap(game.findViewById(R.id.action_settings))
        val settings = Device.fragment(game, GuessWordSettingsDialog::class.java)
        Device.assertShows(Device.dialogRoot(settings), game.getString(R.string.Wordle_hard_mode))
        Device.tapText(Device.dialogRoot(settings), game.getString(R.string.App_Common_Action_Success))
        assertTrue(StandIn.await { !settings.isAdded })

        val word = game.viewModel.guessWord.value!!.word.uppercase()
        val keyboard = game.binding.keyboard
        fun guess(letters: String) {
            // A key takes one tap in half a second.
            Thread.sleep(600)
            (letters.map { "$it" } + "OK").forEach { Device.tapText(keyboard, it) }
        }
        // A wrong word of the dictionary: its row is scored and its letters coloured on the keyboard.
        val other = listOf("CRANE", "PLANT", "RIVER", "STORM", "BREAD").first { it != word }
        guess(other)
        assertTrue(StandIn.await { other.all { Device.shownWithText(keyboard, "$it").tag != null } })
        // The server's word wins on the second row, and its letters turn correct.
        guess(word)
        assertTrue(StandIn.await { GuessWordActivity.GuessWordStorage.loadArchive().playStatus == GuessWordStatusEnum.CORRECT })
        // (The game hands on to its stats screen at once, so its keys are read as it left them.)
        fun key(letter: Char) = ArrayList<View>().also { keyboard.findViewsWithText(it, "$letter", View.FIND_VIEWS_WITH_TEXT) }
            .first { (it as TextView).text.toString() == "$letter" }
        assertTrue(word.all { key(it).tag.toString() == "CORRECT" })

        // The game hands on to its stats screen: one game played and won, with its labels.
        val stats = Device.open(GuessWordStatActivity::class.java)
        assertTrue(StandIn.await { stats.binding.text4.text.toString() == "1" })
        assertEquals("100", stats.binding.label2.text.toString())
        Device.assertShows(stats.window.decorView, "Played")
        Device.assertShows(stats.window.decorView, "Win rate")
        assertEquals(stats.getString(R.string.Wordle_congratulations), stats.binding.title.text.toString())
        assertEquals(word, stats.binding.label3.text.toString())
        // The distribution: the win on the second try, its count beside the try's number.
        val second = stats.binding.item2
        assertEquals("2", second.numberText.text.toString())
        assertEquals("1", second.correctText.text.toString())
        assertTrue(box(second.numberText).right < box(second.correctText).left)
    }
}
