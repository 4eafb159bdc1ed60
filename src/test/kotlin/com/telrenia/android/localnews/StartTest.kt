package com.telrenia.android.localnews

import android.os.Looper
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app as it starts: its application, the launcher's splash, then the main screen with its tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class StartTest {
    @Test
    fun splashHandsOnToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is NewsApplication)
        // This host has no Play services: the advertising id service can't be bound, as on a device without them.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(MMKV.defaultMMKV().decodeLong("first_open_app_time") > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(main.isFinishing)
        // The main screen opens on its news tab, beside the local, weather, points and me tabs.
        val tabs = main.supportFragmentManager.fragments.map { it.javaClass.simpleName }
        assertEquals(listOf("NewsFragment", "MainLocalFragment", "HomeWeatherFragment", "BonusFragment", "MeFragment"), tabs)
        assertTrue(main.supportFragmentManager.fragments.first().isVisible)
    }
}
