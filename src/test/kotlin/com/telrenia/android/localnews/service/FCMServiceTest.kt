package com.telrenia.android.localnews.service

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.core.push.task.BackgroundWorker
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** A push as Firebase delivers it to the app's messaging service, which hands it to its background worker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FCMServiceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshWorkManager() {
        // A WorkManager of this test's own; its workers are never run (the worker is not under test here).
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        app.deleteDatabase("androidx.work.workdb")
        WorkManager.initialize(app, Configuration.Builder().setExecutor { }.build())
    }

    @After
    fun dropWorkManager() {
        WorkManagerImpl.setDelegate(null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
    }

    private fun receive(data: Map<String, String>) {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())
    }

    private fun queuedInputs(): List<Map<String, Any?>> {
        val manager = WorkManager.getInstance(app) as WorkManagerImpl
        val infos = manager.getWorkInfosByTag(BackgroundWorker::class.java.name).get(10, TimeUnit.SECONDS)
        // Room refuses the main thread: read the queued work's input from another one.
        return Executors.newSingleThreadExecutor().submit<List<Map<String, Any?>>> {
            infos.map { manager.workDatabase.workSpecDao().getWorkSpec(it.id.toString())!!.input.keyValueMap }
        }.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun dataMessageGoesToTheBackgroundWorkerWhole() {
        val data = mapOf("notice_type" to "3", "push_id" to "p77", "news_id" to "1201", "title" to "Storm closes the bridge")
        receive(data)
        assertEquals(listOf(data), queuedInputs())
    }

    @Test
    fun ignoredServerTypeAndEmptyMessagesStartNoWork() {
        receive(mapOf("server_push_type" to "20001", "notice_type" to "3", "push_id" to "p78"))
        receive(emptyMap())
        assertEquals(emptyList<Map<String, Any?>>(), queuedInputs())
    }
}
