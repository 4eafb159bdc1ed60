package com.telrenia.android.localnews.media

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.widget.ImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.dialog.WatchRewardVideoActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Store

/** Listening from an article's menu against the stand-in: after a reward video it speaks the article, Next the next one, and the notification's buttons reach the player. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListenNewsServerTest {
    @After
    fun endAdFree() = MMKV.defaultMMKV().removeValueForKey("mmkv_key_reward_block_ads_end_time")

    @Test
    fun anArticlesListenSpeaksItAndNextSpeaksTheNextArticle() {
        val app = RuntimeEnvironment.getApplication()
        val main = Device.launch()
        // The player binds the service that shows the notification, as a device would run it.
        val service = Robolectric.buildService(TTSService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TTSService::class.java), service.onBind(Intent()))
        val player = ListenNewsPlayer.getInstance()
        val tts = shadowOf(player.ttsEngine.tts)
        // The device's speech engine reports itself ready.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)

        // A reward video from the Me tab makes listening ad-free for a while.
        Device.tap(main.findViewById(R.id.navigation_me))
        Device.tap(main.findViewById(R.id.vip_guide))
        Device.tapText(Device.dialogRoot(Device.fragment(main, RewardVipDialogFragment::class.java)), "Watch a video")
        Device.open(WatchRewardVideoActivity::class.java)

        // An article of the local feed, and Listen in its menu.
        Device.tap(main.findViewById(R.id.navigation_local))
        val root = main.window.decorView
        val titles = Store.load().table("news").map { it.get("title").asString }
        var title = ""
        assertTrue(StandIn.await { title = Device.texts(root).firstOrNull { it in titles } ?: ""; title.isNotEmpty() })
        Device.tapText(root, title)
        val detail = Device.open(NewsDetailActivity::class.java)
        Device.tap(detail.binding.actionBar.iconThree)
        Device.tapText(shadowOf(app).latestPopupWindow.contentView, "Listen to the news")
        assertTrue(StandIn.await { tts.lastSpokenText?.startsWith(title) == true })

        // Next, on the floating player: the next article of the listening list.
        val next = Device.shown(player.playerView).filterIsInstance<ImageView>()[1]
        Device.tap(next)
        assertTrue(StandIn.await { tts.lastSpokenText?.startsWith(title) == false })
        val second = tts.lastSpokenText
        assertTrue(titles.any { second!!.startsWith(it) })
        Device.settle(Duration.ofSeconds(2))
        assertEquals(second, tts.lastSpokenText)

        // The notification's buttons: each its own action; "Next" goes through the launcher to the full player.
        assertTrue(StandIn.await { shadowOf(service).lastForegroundNotification != null })
        val buttons = shadowOf(service).lastForegroundNotification.actions.map { shadowOf(it.actionIntent) }
        assertEquals(listOf(18, 19, 17), buttons.map { it.savedIntent.getIntExtra("tts_action", 0) })
        assertEquals(3, buttons.map { it.requestCode }.toSet().size)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, buttons[2].savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val fromNotice = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertTrue(StandIn.await { fromNotice.supportFragmentManager.findFragmentByTag("TTSFullDialog") != null })
        assertEquals(17, fromNotice.supportFragmentManager.findFragmentByTag("TTSFullDialog")!!.requireArguments().getInt("arg_auto_action"))
    }
}
