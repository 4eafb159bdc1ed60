package com.telrenia.android.localnews.ui

import androidx.fragment.app.DialogFragment
import java.time.Duration
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.HistoryTodayDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's start dialogs: the queue built after the update check, then the history-today tip. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
class StartDialogsTest {
    @Before
    fun start() {
        StandIn.start()
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
    }


    @Test
    fun theQueuedDialogsShowOnceEachThenTheHistoryTip() {
        // A share asked for a rating, so the queue holds the rate dialog; the tip was not shown today.
        MMKV.defaultMMKV().encode("grade_review_from_share_action", true)
        MMKV.defaultMMKV().encode("key_last_tip_history_news_time", 0L)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val news = main.supportFragmentManager.fragments.filterIsInstance<NewsFragment>().single()
        val shown = mutableListOf<String>()
        // Each dialog is closed as the user would; the next one of the queue follows.
        val tip = StandIn.await {
            main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
                shown += it.javaClass.simpleName
                it.dismiss()
            }
            news.tipPopup?.isShowing == true
        }
        assertTrue("shown: $shown", tip)
        assertEquals(1, shown.count { it == RateDialogFragment::class.java.simpleName })
        assertEquals(shown.distinct(), shown)
        news.tipPopup!!.dismiss()
        StandIn.await(Duration.ofSeconds(3)) { false.also { shown += main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().map { it.javaClass.simpleName } } }
        assertEquals(shown.distinct(), shown)
        assertFalse(news.tipPopup!!.isShowing)
        assertTrue(main.dialogQueue.queue.none { it is HistoryTodayDialogFragment } && main.dialogQueue.current !is HistoryTodayDialogFragment)
    }

    @Test
    fun backOnTheMainScreenOffersARecommendedNewsBeforeLeaving() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The first back goes to the news tab and fetches the pop-up's news; the next one shows it.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(StandIn.await { main.getHomeViewModel().deepLinkNewsLiveData.value != null })
        StandIn.await(Duration.ofMillis(600)) { false }
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(StandIn.await { main.newsPop?.isShowing == true })
        assertEquals("HomeBack", main.newsPop!!.fromSource)
        assertFalse(main.isFinishing)
    }
}
