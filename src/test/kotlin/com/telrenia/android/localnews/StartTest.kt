package com.telrenia.android.localnews

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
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
import server.Store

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
        val app = startApp()
        assertTrue(app is NewsApplication)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(MMKV.defaultMMKV().decodeLong("first_open_app_time") > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // The splash's user and config load has answered (its requests answer on other threads).
        assertTrue(StandIn.await { splash.viewModel().userLoaded.value == true })
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        // The main screen opens on its news tab, beside the local, weather, points and me tabs (and, after an earlier
        // start of the run, the start's dialogs).
        val tabs = main.supportFragmentManager.fragments.filterNot { it is androidx.fragment.app.DialogFragment }.map { it.javaClass.simpleName }
        assertEquals(listOf("NewsFragment", "MainLocalFragment", "HomeWeatherFragment", "BonusFragment", "MeFragment"), tabs)
        val root = main.window.decorView
        // The news tab shows the stand-in's news (other tests of the run may have read or hidden its newest).
        val titles = Store.load().table("news").map { it.get("title").asString }.toSet()
        val shown = StandIn.await { texts(root).any { it in titles } }
        StandIn.await(Duration.ofSeconds(3)) { false }
        val out = File("target/start").apply { mkdirs() }
        File(out, "main-screen.txt").writeText(texts(root).joinToString("\n"))
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File(out, "main-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(shown)
        assertFalse(main.isFinishing)
    }

    @Test
    fun aShareLinkOpensItsArticle() {
        val app = startApp()
        val link = Uri.parse("sharenews://com.telrenia.android.localnews?code=PARK10001")
        // Every link form that SplashActivity reads reaches it.
        for (uri in listOf(link, Uri.parse("https://deeplink.example/open?deep_link_sub3=PARK10001"),
                Uri.parse("https://www.newsshare.example/news/2010038?code=PARK10001"))) {
            val found = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, uri), 0)
            assertEquals(SplashActivity::class.java.name, found.single().activityInfo.name)
        }
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        // The share code names the article; the splash hands it to the main screen, which opens it.
        val started = ArrayList<Intent>()
        assertTrue(StandIn.await {
            generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started)
            started.any { it.getIntExtra("intent_param_from", 0) == 100019 }
        })
        val toMain = started.first { it.getIntExtra("intent_param_from", 0) == 100019 }
        assertEquals(10001L, toMain.getLongExtra("intent_param_news_id", 0))
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        assertTrue(StandIn.await {
            generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == NewsDetailActivity::class.java.name }
        })
        assertEquals(10001L, started.last { it.component?.className == NewsDetailActivity::class.java.name }
            .getLongExtra("intent_key_news_id", 0))
    }

    @Test
    fun aLaterStartReportsItsLaunch() {
        startApp()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The first start stores the device's ids; a start that finds them sends its launch event to the event reports'
        // server, which reads the body as its Content-Encoding says.
        assertTrue(StandIn.await { !MMKV.defaultMMKV().decodeString("key_app_dud").isNullOrEmpty() })
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(StandIn.await { StandIn.table("reports").any { "\"launch\"" in it } })
    }

    private fun startApp(): Application {
        val app = RuntimeEnvironment.getApplication()
        // This host has no Play services: the advertising id service can't be bound, as on a device without them.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        return app
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE || !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }
}
