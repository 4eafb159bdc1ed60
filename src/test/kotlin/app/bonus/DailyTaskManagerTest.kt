package app.bonus

import android.app.Application
import app.util.GsonProvider
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.network.rsp.points.TaskItem
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The daily tasks of the points tab: the server's task list, the local daily counts and when a task is done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class DailyTaskManagerTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshStore() {
        MMKV.initialize(app)
        MMKV.defaultMMKV().clearAll()
    }

    private fun task(json: String): TaskItem = GsonProvider.getGson().fromJson(json, TaskItem::class.java)

    @Test
    fun aShareTaskIsDoneAfterItsDailyCountAndNoMoreIsCounted() {
        val share = task("""{"task_id":"103","fre_type":1,"round_config":{"round":1,"complete_count":0,"count":2,"points":10}}""")
        assertEquals(TaskId.SHARE, share.taskId)
        assertFalse(DailyTaskManager.isTaskDone(app, share))
        assertTrue(DailyTaskManager.recordProgress(TaskId.SHARE, share))
        assertFalse(DailyTaskManager.isTaskDone(app, share))
        assertTrue(DailyTaskManager.recordProgress(TaskId.SHARE, share))
        assertTrue(DailyTaskManager.isTaskDone(app, share))
        assertFalse(DailyTaskManager.recordProgress(TaskId.SHARE, share))
        assertEquals(2, DailyTaskManager.getTaskCount(TaskId.SHARE))
    }

    @Test
    fun aTaskWhoseRoundsAreAllCompleteCountsNothing() {
        val done = task("""{"task_id":104,"fre_type":1,"round_config":{"round":3,"complete_count":3,"count":5,"points":10}}""")
        assertEquals(TaskId.POST, done.taskId)
        assertFalse(DailyTaskManager.recordProgress(TaskId.POST, done))
        assertEquals(0, DailyTaskManager.getTaskCount(TaskId.POST))
        assertEquals(TaskId.UNKNOWN, task("""{"task_id":"9x","fre_type":1}""").taskId)
    }

    @Test
    fun countsStartAfreshOnANewDay() {
        val yesterday = DateSyncInterceptor.getCorrectedTime() - 2 * 24 * 3600 * 1000L
        DailyTaskManager.saveState(DailyTaskLocalState(readCount = 7, taskCounts = mutableMapOf(TaskId.SHARE.value to 2), time = yesterday))
        assertEquals(0, DailyTaskManager.getTaskCount(TaskId.SHARE))
        assertEquals(0, DailyTaskManager.loadState().readCount)
    }
}
