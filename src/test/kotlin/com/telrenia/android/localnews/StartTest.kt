package com.telrenia.android.localnews

import android.os.Looper
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app as it starts: its application, then the launcher's splash, which hands on to the next screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class StartTest {
    @Test
    fun splashStartsAndHandsOn() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is NewsApplication)
        // This host has no Play services: the advertising id service can't be bound, as on a device without them.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(MMKV.defaultMMKV().decodeLong("first_open_app_time") > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
    }
}
