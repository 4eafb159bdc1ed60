package com.telrenia.android.localnews.ui

import android.content.pm.ShortcutManager
import android.view.View
import androidx.fragment.app.DialogFragment
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.dialog.AddAppShortCutDialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main screen's start dialogs over several starts from the launcher, and the pop-up that a back offers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartDialogsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private val shortcutAsked get() = app.getSystemService(ShortcutManager::class.java)
        .let { it.pinnedShortcuts + it.dynamicShortcuts }.any { it.id == "app_short_cut_id" }

    /**
     * The start's dialogs as the user meets them: each says something and is closed from its own button; the shortcut
     * step's pin request (the launcher's dialog over the app) is answered, which pauses and resumes the main screen.
     */
    private fun closeStartDialogs(main: MainActivity, shown: MutableList<String>) {
        val closeWords = listOf(R.string.App_Update_Later, R.string.App_Close, R.string.App_Upgraded_Known).map { app.getString(it) }
        StandIn.await(Duration.ofSeconds(10)) {
            if (main.dialogQueue.current is AddAppShortCutDialogFragment && main.shortcutDialogPending) {
                InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
            }
            main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }.forEach { dialog ->
                val root = dialog.dialog!!.window!!.decorView
                assertTrue("${dialog.javaClass.simpleName} shows nothing", Device.texts(root).isNotEmpty())
                shown += dialog.javaClass.simpleName
                Device.tapText(root, Device.texts(root).first { it in closeWords })
            }
            false
        }
    }

    @Test
    fun overThreeStartsEachStartDialogShowsOnceAndReadable() {
        // A fresh install.
        MMKV.defaultMMKV().clearAll()
        val shown = mutableListOf<String>()
        repeat(3) {
            val main = Device.launch()
            closeStartDialogs(main, shown)
            println("start ${it + 1}: $shown queue ${main.dialogQueue.queue.map { q -> q.javaClass.simpleName }} current ${main.dialogQueue.current}")
            main.finish()
        }
        // The stand-in's newer version, the rate prompt and the block-ads offer from the second start on.
        assertTrue(shown.toString(), shown.containsAll(listOf("UpdateDialogFragment", "RateDialogFragment", "BlockAdsDialogFragment")))
        assertEquals(shown.distinct(), shown)
        // The shortcut step asked the launcher to pin the app's shortcut.
        assertTrue(shortcutAsked)
    }

    @Test
    fun backOnTheMainScreenOffersARecommendedNewsThatOpens() {
        val main = Device.launch()
        closeStartDialogs(main, mutableListOf())
        // The first back goes to the news tab and fetches the pop-up's news; the next one shows it.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(StandIn.await { main.getHomeViewModel().deepLinkNewsLiveData.value != null })
        // A second press at once counts as a repeat of the first.
        StandIn.await(Duration.ofMillis(800)) { false }
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(StandIn.await { main.newsPop?.isShowing == true })
        val pop = main.newsPop!!
        assertEquals("HomeBack", pop.fromSource)
        val title = pop.news!!.title
        assertTrue(title.isNotBlank())
        Device.assertShows(pop.contentView, title)
        // Taps count once the pop-up has shown for a second.
        StandIn.await(Duration.ofMillis(1200)) { false }
        Device.tap(pop.contentView.findViewById<View>(R.id.news_content))
        val detail = Device.open(NewsDetailActivity::class.java)
        assertTrue(StandIn.await { detail.news?.title == title })
    }
}
