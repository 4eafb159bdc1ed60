package com.telrenia.android.localnews.media

import android.content.ComponentName
import android.content.Intent
import android.widget.LinearLayout
import androidx.core.view.children
import app.popup.MenuItemType
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.ShadowSpeechEngine
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.WatchRewardVideoActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.tts.ListenNewsDialog
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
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

/** Listening, from the launcher against the stand-in: an article's Listen (after the reward video) speaks it; the player's Next, and the notification's, each speak the playlist's next article (the one before giving up its audio focus), also when the article before ends as Next is tapped; the full player's playlist lists the articles and plays a tapped one. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class, ShadowSpeechEngine::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListenNewsServerTest {
    @After
    fun endAdFree() = MMKV.defaultMMKV().removeValueForKey("mmkv_key_reward_block_ads_end_time")

    @Test
    fun anArticlesListenSpeaksItAndEachNextSpeaksTheNextArticle() {
        // The device runs the player's notification service when the player binds it.
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(TTSService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TTSService::class.java), service.onBind(Intent()))
        val article = Device.article("City council approves new park on the east side")
        Device.tap(article.viewBinding().actionBar.iconThree)
        val menu = article.menuPopup!!.contentView.findViewById<LinearLayout>(R.id.lly_body)
        Device.tap(menu.children.first { it.tag == MenuItemType.MENU_LISTEN })
        // Listening without ad-free time asks for the reward video first.
        val dialog = Device.fragment(article, RewardVipDialogFragment::class.java)
        Device.tapText(Device.dialogRoot(dialog), "Watch a video")
        Device.returnResult(Device.open(WatchRewardVideoActivity::class.java), article)

        val player = ListenNewsPlayer.getInstance()
        val tts = shadowOf(player.ttsEngine.tts)
        assertTrue(StandIn.await { tts.lastSpokenText?.contains("turn the old rail yard into a public park") == true })
        // The playlist loads with the first article played.
        assertTrue(StandIn.await { ListenNewsManager.getInstance().newsList.value?.isNotEmpty() == true })
        // The first article's speech ends just as Next is tapped: its end comes in while the next text loads.
        tts.utteranceProgressListener.onDone("${player.ttsEngine.pendingUtteranceId}#${player.ttsEngine.chunkCount - 1}")
        Device.tap(player.playerView.binding.nextButton)
        assertTrue(StandIn.await { tts.spokenTextList.size > 1 })
        // The very next article of the playlist, and no further.
        Device.settle(Duration.ofSeconds(3))
        assertEquals(2, tts.spokenTextList.size)
        assertTrue(tts.lastSpokenText!!.startsWith("High school team wins the state championship"))
        val focus = shadowOf(player.ttsEngine.audioManager).lastAudioFocusRequest.audioFocusRequest

        // The notification's Next goes through the launcher to the full player, whose Next speaks the article after.
        val next = shadowOf(service).lastForegroundNotification.actions[2].actionIntent
        Robolectric.buildActivity(SplashActivity::class.java, shadowOf(next).savedIntent).setup()
        val main = Device.open(MainActivity::class.java)
        assertTrue(StandIn.await { tts.spokenTextList.size > 2 })
        Device.settle(Duration.ofSeconds(3))
        assertEquals(3, tts.spokenTextList.size)
        assertTrue(tts.lastSpokenText!!.startsWith("Council publishes the minutes of its budget meeting"))
        // The article before gave up its audio focus, so other apps' sound is not left ducked.
        assertEquals(focus, shadowOf(player.ttsEngine.audioManager).lastAbandonedAudioFocusRequest)

        // The full player's playlist lists the articles, and a tapped one plays.
        Device.tap(Device.fragment(main, TTSFullPlayerDialog::class.java).binding!!.iconFirst)
        val playlist = Device.dialogRoot(Device.fragment(main, ListenNewsDialog::class.java))
        Device.assertShows(playlist, "High school team wins the state championship")
        Device.tapText(playlist, "City council approves new park on the east side")
        assertTrue(StandIn.await { tts.lastSpokenText?.contains("turn the old rail yard into a public park") == true })
    }
}
