package com.telrenia.android.localnews.core.push.task

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.telrenia.android.localnews.core.push.receiver.HistoryTodayNavigationReceiver
import com.telrenia.android.localnews.service.FCMService
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Pushes through the messaging service and the background worker that it queues: the cache of push ids seen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class BackgroundWorkerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshWorkManager() {
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        app.deleteDatabase("androidx.work.workdb")
        // Workers run on the WorkManager's own thread, one after another as each push is awaited.
        WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.build())
        MMKV.defaultMMKV().removeValueForKey("KEY_CACHE_PUSH_LIST")
    }

    @After
    fun leaveNoState() {
        // MMKV's test store and the WorkManager singleton outlive the test: leave them as the app would find them.
        MMKV.defaultMMKV().removeValueForKey("DAY_NIGHT_MODE")
        MMKV.defaultMMKV().removeValueForKey("KEY_HAS_ACCEPT_PERMISSION")
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
    }

    /** One push (by default of a type that shows nothing, 8), handed on as Firebase does, awaited until its worker ends. */
    private fun deliver(pushId: String, data: Map<String, String> = mapOf("notice_type" to "8")) {
        Robolectric.buildService(FCMService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data + ("push_id" to pushId)).build())
        val manager = WorkManager.getInstance(app)
        val end = System.currentTimeMillis() + 20_000
        while (!manager.getWorkInfosByTag(BackgroundWorker::class.java.name).get(10, TimeUnit.SECONDS).all { it.state.isFinished }) {
            assertTrue("worker did not finish", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun cachedIds(): List<String>? =
        MMKV.defaultMMKV().decodeString("KEY_CACHE_PUSH_LIST")?.let { Gson().fromJson(it, Array<String>::class.java).toList() }

    @Test
    fun aNewsPushBecomesANotificationWhoseTapOpensItsArticle() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The push queue builds a system notification only in its "day/night mode" (PushNotifyTask.isDayNightMode).
        MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", true)
        deliver("p31", mapOf("notice_type" to "3", "news_id" to "3101", "title" to "Flood warning lifted", "config" to """{"sys_flag":0}"""))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 20_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val shown = notifications.getNotification(3101)
        assertEquals("Flood warning lifted", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // A tap starts the launcher's splash with the notification's intent; the splash hands on to the article.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, next.component?.className)
    }

    @Test
    fun aHistoryTodayPushShowsTodaysHistoryAndPagesOnFromItsButton() {
        StandIn.start()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", true)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun titles() = notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        // The user has accepted notifications (the app's own flag beside the system's).
        MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
        deliver("h1", mapOf("notice_type" to "7", "config" to """{"sys_flag":0}"""))
        assertTrue(titles().toString(), StandIn.await { "The first bridge over the river opens" in titles() })
        val later = notifications.allNotifications.single { it.actions?.size == 2 }.actions[1]
        // The "later" button's broadcast reaches the navigation receiver, which fetches and shows the next item.
        HistoryTodayNavigationReceiver().onReceive(app, shadowOf(later.actionIntent).savedIntent)
        assertTrue(titles().toString(), StandIn.await { "The town library is founded" in titles() })
    }

    @Test
    fun aPushIdSeenBeforeIsNotTakenAgainAndOnlyTheLastTenAreKept() {
        deliver("p1")
        deliver("p2")
        deliver("p1")
        assertEquals(listOf("p1", "p2"), cachedIds())
        (3..11).forEach { deliver("p$it") }
        assertEquals((2..11).map { "p$it" }, cachedIds())
    }

    @Test
    fun anUnreadableCacheStartsOverWithTheNewPush() {
        MMKV.defaultMMKV().encode("KEY_CACHE_PUSH_LIST", "{not a list")
        deliver("p9")
        assertEquals(listOf("p9"), cachedIds())
    }
}
