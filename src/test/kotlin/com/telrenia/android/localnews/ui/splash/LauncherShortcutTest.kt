package com.telrenia.android.localnews.ui.splash

import androidx.core.content.pm.ShortcutManagerCompat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The launcher's long-press shortcuts, which the app publishes at its first start. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherShortcutTest {
    @Test
    fun theWeatherShortcutOpensTheWeatherTab() {
        Device.launch()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(StandIn.await { ShortcutManagerCompat.getDynamicShortcuts(app).any { it.id == "weather" } })
        val weather = ShortcutManagerCompat.getDynamicShortcuts(app).first { it.id == "weather" }
        val main = Device.launch(weather.intent)
        assertTrue(StandIn.await { Device.settle(); main.viewBinding.bottomNav.selectedItemId == R.id.navigation_weather })
    }
}
