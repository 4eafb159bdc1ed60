package com.telrenia.android.localnews.service

import android.app.Application
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.core.push.task.BackgroundWorker
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A push as Firebase delivers it to the app's messaging service, which hands it to its background worker on the WorkManager the app's start set up. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class FCMServiceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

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
