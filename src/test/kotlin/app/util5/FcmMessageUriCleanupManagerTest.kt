package app.util5

import android.app.Application
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FcmMessageUriCleanupManagerTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun noImagesFolderDeletesNothing() = runBlocking {
        File(app.getExternalFilesDir(null), "images").deleteRecursively()
        val result = FcmMessageUriCleanupManager(app).cleanupExpiredFCMFiles()
        assertEquals(0, result.deletedCount)
        assertEquals(0, result.totalCount)
    }

    @Test
    fun stampInTheNameWinsOverLastModified() = runBlocking {
        val dir = File(app.getExternalFilesDir(null), "images").apply { mkdirs() }
        val now = System.currentTimeMillis()
        val threeDays = 3L * 24 * 3600 * 1000
        val oldStamp = File(dir, "push_${now - threeDays}.png").apply { writeText("a"); setLastModified(now) }
        val newStamp = File(dir, "push_$now.png").apply { writeText("b"); setLastModified(now - threeDays) }
        val oldPlain = File(dir, "plain.png").apply { writeText("c"); setLastModified(now - threeDays) }
        val newPlain = File(dir, "fresh.png").apply { writeText("d") }

        val result = FcmMessageUriCleanupManager(app).cleanupExpiredFCMFiles()

        assertEquals(4, result.totalCount)
        assertEquals(2, result.deletedCount)
        assertFalse(oldStamp.exists())
        assertFalse(oldPlain.exists())
        assertTrue(newStamp.exists())
        assertTrue(newPlain.exists())
    }
}
