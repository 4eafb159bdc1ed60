package com.telrenia.android.localnews.ui.election

import app.chat.ClientHolder
import android.net.ConnectivityManager
import android.os.Looper
import app.util.GsonProvider
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The election schedule tab: the schedule rows, then the election news pages the server sends. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class ElectionScheduleFeedTest {
    private val gson get() = GsonProvider.getGson()

    private fun page(json: String): PageResponse<News> =
        gson.fromJson(json, object : TypeToken<PageResponse<News>>() {}.type)

    @Test
    fun schedulesComeFirstThenEachNewsOnceAndPagingEndsOnAnEmptyToken() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The app's client outlives the test that built it: its network check looks at this test's application.
        ClientHolder.api.app = org.robolectric.RuntimeEnvironment.getApplication()
        val viewModel = ElectionViewModel()
        // As loadScheduleAndNews does with the schedule list it receives.
        viewModel.scheduleList.addAll(
            gson.fromJson<List<ElectionSchedule>>(
                """[{"id":1,"status":0,"special_id":9,"title":"Primary","desc":"d","begin_time":1700000000,"end_time":1700003600,"has_news":1},
                    {"id":2,"status":0,"special_id":9,"title":"Caucus","desc":"d","begin_time":1700100000,"end_time":1700400000,"has_news":0}]""",
                object : TypeToken<List<ElectionSchedule>>() {}.type
            )
        )

        viewModel.handleScheduleFeed(page("""{"token":"t2","list":[{"news_id":11,"title":"a"},{"news_id":12,"title":"b"},{"news_id":11,"title":"a"}]}"""), 1, false)
        shadowOf(Looper.getMainLooper()).idle()
        var feed = viewModel.scheduleFeed.value!!
        assertEquals(listOf(1, 2), feed.take(2).map { (it as NewsModel.ElectionScheduleItem).scheduleInfo.id })
        assertEquals(listOf(11L, 12L), feed.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId })
        assertEquals("t2", viewModel.scheduleToken)
        assertTrue(viewModel.scheduleFeedHasMore)

        viewModel.handleScheduleFeed(page("""{"token":"","list":[{"news_id":13,"title":"c"},{"news_id":12,"title":"b"}]}"""), 1, false)
        shadowOf(Looper.getMainLooper()).idle()
        feed = viewModel.scheduleFeed.value!!
        assertEquals(listOf(11L, 12L, 13L), feed.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId })
        assertFalse(viewModel.scheduleFeedHasMore)
        assertEquals("t2", viewModel.scheduleToken)
    }
}
