package app.dao

import android.app.Application
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.ReadingReports
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadingReportDaoTest {
    @Test
    fun aReportIsFoundByItsNewsIdOnly() = runBlocking {
        val dao = NewsDb.getDatabase(RuntimeEnvironment.getApplication()).readingReportDao()
        assertNull(dao.getReportByNewsId(42))
        dao.insertReport(ReadingReports(42))
        assertEquals(42L, dao.getReportByNewsId(42)?.newsId)
        assertNull(dao.getReportByNewsId(43))
    }
}
