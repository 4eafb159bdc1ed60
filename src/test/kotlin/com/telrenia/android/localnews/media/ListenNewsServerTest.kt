package com.telrenia.android.localnews.media

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import ad.control.AdController
import app.util.GsonProvider
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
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

/** Listening to an article against the stand-in: its text is fetched and spoken, and the notification's buttons reach the player. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
class ListenNewsServerTest {
    @After
    fun endAdFree() = MMKV.defaultMMKV().removeValueForKey("mmkv_key_reward_block_ads_end_time")

    @Test
    fun anArticleIsSpokenAndTheNotificationsNextButtonReachesThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        // A watched reward ad makes listening ad-free for a while.
        AdController.startRewardBlock(false)
        val news = GsonProvider.getGson().fromJson("""{"news_id":10001,"title":"City council approves new park on the east side"}""", News::class.java)
        // The player binds the service that shows the notification, as a device would run it.
        val service = Robolectric.buildService(TTSService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TTSService::class.java), service.onBind(Intent()))
        val player = ListenNewsPlayer.getInstance()
        val tts = shadowOf(player.ttsEngine.tts)
        // The device's speech engine reports itself ready.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        player.onNewsSelected(news)
        assertTrue(StandIn.await { tts.lastSpokenText?.contains("turn the old rail yard into a public park") == true })

        assertTrue(StandIn.await { shadowOf(service).lastForegroundNotification != null })
        val buttons = shadowOf(service).lastForegroundNotification.actions.map { shadowOf(it.actionIntent) }
        assertEquals(listOf(18, 19, 17), buttons.map { it.savedIntent.getIntExtra("tts_action", 0) })
        assertEquals(3, buttons.map { it.requestCode }.toSet().size)

        // "Next" goes through the launcher to the main screen, which opens the full player on that action.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, buttons[2].savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertTrue(StandIn.await { main.supportFragmentManager.findFragmentByTag("TTSFullDialog") != null })
        assertEquals(17, main.supportFragmentManager.findFragmentByTag("TTSFullDialog")!!.requireArguments().getInt("arg_auto_action"))
    }
}
