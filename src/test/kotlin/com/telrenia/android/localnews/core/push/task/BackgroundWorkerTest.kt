package com.telrenia.android.localnews.core.push.task

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.testing.Reader
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.GraphicsMode

/**
 * Pushes as a device gets them: the user allowed notifications at the app's start; Firebase hands each message to the
 * messaging service, which queues the background worker on the WorkManager that the app's start set up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundWorkerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun start() {
        // A fresh install (MMKV's test store outlives the test): no push ids seen, the light theme.
        MMKV.defaultMMKV().clearAll()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Device.launch()
    }

    /** Pushes handed on as Firebase does, all at once, awaited until their workers end. */
    private fun deliver(vararg data: Map<String, String>) {
        data.forEach {
            Robolectric.buildService(FCMService::class.java).create().get()
                .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(it).build())
        }
        val manager = WorkManager.getInstance(app)
        assertTrue("workers did not finish", StandIn.await {
            manager.getWorkInfosByTag(BackgroundWorker::class.java.name).get(10, TimeUnit.SECONDS).all { it.state.isFinished }
        })
    }

    private fun news(pushId: String, newsId: String, title: String) =
        mapOf("push_id" to pushId, "notice_type" to "3", "news_id" to newsId, "title" to title, "config" to """{"sys_flag":0}""")

    private fun cachedIds(): List<String>? =
        MMKV.defaultMMKV().decodeString("KEY_CACHE_PUSH_LIST")?.let { Gson().fromJson(it, Array<String>::class.java).toList() }

    private fun title(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun twoNewsPushesShowInTheLightThemeEachTapOpensItsArticleAndARepeatShowsNoMore() {
        deliver(news("p1", "10003", "Bakery opens"), news("p2", "10005", "Emergency wing"))
        assertTrue(StandIn.await { notifications.allNotifications.size >= 2 })
        listOf(10003 to "Local bakery opens a second shop downtown", 10005 to "Hospital opens a new emergency wing").forEach { (id, article) ->
            notifications.getNotification(id).contentIntent.send()
            Device.open(SplashActivity::class.java)
            // The article the push names, loaded from the server, reads.
            val detail = Device.open(NewsDetailActivity::class.java)
            assertTrue(StandIn.await { detail.news?.title == article })
            Reader.assertReads(detail)
        }
        app.getSystemService(NotificationManager::class.java).cancelAll()
        deliver(news("p1", "10003", "Bakery opens"))
        StandIn.await(Duration.ofSeconds(3)) { false }
        assertFalse(notifications.allNotifications.map(::title).toString(), "Bakery opens" in notifications.allNotifications.map(::title))
    }

    @Test
    fun aQuakePushInTheForegroundShowsAndItsTapOpensTheQuake() {
        deliver(mapOf("push_id" to "q1", "notice_type" to "28", "title" to "Earthquake off the coast of Chiba", "config" to """{"sys_flag":0}""",
            "earthquakeInfo" to """{"id":"eq1","place":"Off the coast of Chiba","magnitude":"5.8"}"""))
        assertTrue(StandIn.await { notifications.allNotifications.any { title(it) == "Earthquake off the coast of Chiba" } })
        notifications.allNotifications.single { title(it) == "Earthquake off the coast of Chiba" }.contentIntent.send()
        Device.open(SplashActivity::class.java)
        val quake = Device.open(EarthquakeInfoActivity::class.java)
        Device.assertShows(quake.window.decorView, "Off the coast of Chiba")
        Device.assertShows(quake.window.decorView, "2025/12/14 14:26")
    }

    @Test
    fun aHistoryTodayPushShowsTodaysHistoryPagesOnFromItsButtonAndOpensItsArticle() {
        fun titles() = notifications.allNotifications.map(::title)
        deliver(mapOf("push_id" to "h1", "notice_type" to "7", "config" to """{"sys_flag":0}"""))
        assertTrue(titles().toString(), StandIn.await { "The first bridge over the river opens" in titles() })
        // The "later" button's broadcast reaches the navigation receiver, which fetches and shows the next item.
        notifications.allNotifications.single { it.actions?.size == 2 }.actions[1].actionIntent.send()
        assertTrue(titles().toString(), StandIn.await { "The town library is founded" in titles() })
        // Its tap opens that day's article, which reads as text, free of markup.
        notifications.allNotifications.single { title(it) == "The town library is founded" }.contentIntent.send()
        Device.open(SplashActivity::class.java)
        val detail = Device.open(NewsDetailActivity::class.java)
        assertTrue(StandIn.await { Reader.body(detail.window.decorView).any { "A gift from a local family founded the public library" in it } })
        assertTrue(Device.texts(detail.window.decorView).toString(), Device.texts(detail.window.decorView).none { "<p>" in it })
    }

    @Test
    fun theResidentNotificationShowsANewsOnAFreshInstallAndItsRefreshShowsAnother() {
        // The app's periodic work posts the resident notification (id 10001) from the server's resident news.
        fun shownTitle(): String? = notifications.allNotifications.firstOrNull { it.contentView != null && notifications.getNotification(10001) === it }
            ?.contentView?.apply(app, FrameLayout(app))?.findViewById<TextView>(R.id.tv_title)?.text?.toString()
        assertTrue(StandIn.await(Duration.ofSeconds(60)) { !shownTitle().isNullOrBlank() })
        val first = shownTitle()
        val view = notifications.getNotification(10001).contentView.apply(app, FrameLayout(app))
        assertTrue(view.findViewById<View>(R.id.fly_refresh).isClickable)
        view.findViewById<View>(R.id.fly_refresh).performClick()
        assertTrue("still $first", StandIn.await { shownTitle().let { !it.isNullOrBlank() && it != first } })
    }

    @Test
    fun pushesAtOnceKeepEachIdAndOnlyTheLastTen() {
        // Of a type that shows nothing (8): only the ids seen are kept.
        deliver(*(1..6).map { mapOf("push_id" to "p$it", "notice_type" to "8") }.toTypedArray())
        assertEquals((1..6).map { "p$it" }.toSet(), cachedIds()!!.toSet())
        deliver(*(7..12).map { mapOf("push_id" to "p$it", "notice_type" to "8") }.toTypedArray())
        assertEquals(10, cachedIds()!!.size)
        assertTrue(cachedIds()!!.containsAll((7..12).map { "p$it" }))
    }

    @Test
    fun anUnreadableCacheStartsOverWithTheNewPush() {
        MMKV.defaultMMKV().encode("KEY_CACHE_PUSH_LIST", "{not a list")
        deliver(mapOf("push_id" to "p9", "notice_type" to "8"))
        assertEquals(listOf("p9"), cachedIds())
    }
}
