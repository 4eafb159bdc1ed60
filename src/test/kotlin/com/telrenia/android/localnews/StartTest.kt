package com.telrenia.android.localnews

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.io.File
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
import org.robolectric.annotation.GraphicsMode

/**
 * The app as it starts against the stand-in server: its application, the launcher's splash, then the main screen
 * with its tabs and the news tab's feed. What the main screen shows goes to target/start (texts and a picture).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun splashHandsOnToTheMainScreenWithTheFeed() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is NewsApplication)
        // This host has no Play services: the advertising id service can't be bound, as on a device without them.
        // Declared first: the app binds it in the background from its start on.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(MMKV.defaultMMKV().decodeLong("first_open_app_time") > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        // The main screen opens on its news tab, beside the local, weather, points and me tabs.
        val tabs = main.supportFragmentManager.fragments.map { it.javaClass.simpleName }
        assertEquals(listOf("NewsFragment", "MainLocalFragment", "HomeWeatherFragment", "BonusFragment", "MeFragment"), tabs)
        val root = main.window.decorView
        StandIn.await(Duration.ofSeconds(10)) { false }
        val out = File("target/start").apply { mkdirs() }
        File(out, "main-screen.txt").writeText(texts(root).joinToString("\n"))
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File(out, "main-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertFalse(main.isFinishing)
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE || !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }
}
