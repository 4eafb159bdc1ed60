package com.telrenia.android.localnews.ui

import android.content.pm.ShortcutManager
import android.view.View
import androidx.fragment.app.DialogFragment
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.Reader
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.dialog.AddAppShortCutDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.UpdateDialogFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** A dialog reads at a phone's width: its views span most of the screen (a floating window wraps them). */
    private fun assertPhoneWide(dialog: DialogFragment) {
        Device.layOut(dialog.requireView())
        val width = dialog.requireView().width
        assertTrue("${dialog.javaClass.simpleName} is $width px wide", width >= app.resources.displayMetrics.widthPixels * 3 / 4)
    }

    /**
     * The start's dialogs as the user meets them: each says something at a phone's width (the update, the stand-in's
     * version's title and notes) and is closed from its own button (the update, from this one); the shortcut
     * step's pin request (the launcher's dialog over the app) is answered, which pauses and resumes the main screen.
     * They are met for a while, or until the awaited step comes (true).
     */
    private fun closeStartDialogs(
        main: MainActivity, shown: MutableList<String>, update: Int = R.string.App_Update_Later,
        time: Duration = Duration.ofSeconds(10), until: () -> Boolean = { false },
    ): Boolean {
        val closeWords = listOf(R.string.App_Update_Later, R.string.App_Close, R.string.App_Upgraded_Known).map { app.getString(it) }
        return StandIn.await(time) {
            if (main.dialogQueue.current is AddAppShortCutDialogFragment && main.shortcutDialogPending) {
                Device.pauseAndResume(main)
            }
            main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }.forEach { dialog ->
                val root = dialog.dialog!!.window!!.decorView
                assertTrue("${dialog.javaClass.simpleName} shows nothing", Device.texts(root).isNotEmpty())
                assertPhoneWide(dialog)
                if (dialog is UpdateDialogFragment) listOf("A new version is out", "Faster feeds and a new weather widget.").forEach { Device.assertShows(root, it) }
                shown += dialog.javaClass.simpleName
                Device.tapText(root, if (dialog is UpdateDialogFragment) app.getString(update) else Device.texts(root).first { it in closeWords })
            }
            until()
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

    @Test
    fun theUpdateButtonOpensTheAppsStorePage() {
        MMKV.defaultMMKV().clearAll()
        val started = mutableListOf<String?>()
        val store = "https://play.google.com/store/apps/details?id=${app.packageName}"
        assertTrue("$started", closeStartDialogs(Device.launch(), mutableListOf(), R.string.App_Update_Now, Duration.ofSeconds(60)) {
            started += generateSequence { shadowOf(app).nextStartedActivity }.map { it.dataString }
            store in started
        })
    }

    @Test
    fun theHistoryTipAndTheHeaderDateOpenTodaysHistoryArticle() {
        MMKV.defaultMMKV().clearAll()
        val main = Device.launch()
        val news = Device.fragment(main, NewsFragment::class.java)
        assertTrue(closeStartDialogs(main, mutableListOf(), time = Duration.ofSeconds(60)) { news.tipPopup?.isShowing == true })
        val title = NewsFragment.currentNews!!.title
        // The tip under the header's date, then the date itself: each opens the article, its text free of markup.
        for (tap in listOf(news.tipPopup!!.contentView, (news.binding as ui.binding.ConstraintTabPagerBinding).contentBinding.startTipText)) {
            Thread.sleep(600)
            Device.tap(tap)
            val article = Device.open(NewsDetailActivity::class.java)
            assertTrue(StandIn.await { article.news?.title == title })
            assertTrue(StandIn.await { Reader.body(article.window.decorView).any { "The town's first bridge over the river opened to carts and cars" in it } })
            assertTrue(Device.texts(article.window.decorView).none { "<p>" in it })
            article.finish()
        }
    }

    @Test
    fun afterTheFirstCityPickTheNotificationTipReadsAndItsCardAnswers() {
        // A new user, who has chosen no city yet.
        MMKV.defaultMMKV().clearAll()
        MMKV.defaultMMKV().encode("key_has_select_city", false)
        // Notifications are off, as on a new install.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = Device.launch()
        closeStartDialogs(main, mutableListOf())
        Device.localCity(main, "Springfield", "Springfield, IL 62701")
        val tip = Device.fragment(main, NoticePermissionTipDialogFragment::class.java)
        assertPhoneWide(tip)
        val root = Device.dialogRoot(tip)
        Device.assertShows(root, main.getString(R.string.App_Notification_NewTip7))
        // Its card leads to the app's notification settings.
        Device.tap(root.findViewById(R.id.card))
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList()
        assertTrue("$started", android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS in started)
    }
}
