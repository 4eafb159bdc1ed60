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
import com.telrenia.android.localnews.testing.StandIn
import android.content.Intent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.ElectionCandidateAdapter
import com.telrenia.android.localnews.R
import election.holder.ElectionCandidateH2hHolder
import ui.binding.FragmentElectionBinding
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

/** The election screen's tabs against the stand-in; the schedule tab's rows, then the election news pages. */
// The stand-in's sandbox (as StartTest's): the app's client there is built after the stand-in is started.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    @Test
    fun theTabsShowTheScheduleTheCandidatesAndTheDiscussion() {
        StandIn.start()
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // As a schedule card opens it: on its schedule tab.
        val intent = Intent(RuntimeEnvironment.getApplication(), ElectionActivity::class.java).putExtra("present", 1)
        val activity = Robolectric.buildActivity(ElectionActivity::class.java, intent).setup().visible().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<ElectionHomeFragment>().single()
        val tabs = (home.binding as FragmentElectionBinding).tabLayout
        assertEquals("Schedule", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        assertTrue(StandIn.await { home.scheduleFragment.adapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true })
        val schedule = home.scheduleFragment.adapter!!.currentList
        assertEquals(listOf(1, 2, 3), schedule.filterIsInstance<NewsModel.ElectionScheduleItem>().map { it.scheduleInfo.id })

        tabs.getTabAt(0)!!.select()
        val candidates = home.candidateFragment
        assertTrue(StandIn.await { candidates.adapter?.currentList?.any { it is NewsModel.ElectionCandidateH2hModel } == true })
        val h2h = candidates.adapter!!.currentList.filterIsInstance<NewsModel.ElectionCandidateH2hModel>().single()
        assertEquals(listOf("Alex Morgan", "Jordan Lee"), h2h.candidates.map { it.name })
        assertEquals(listOf(1, 2), ElectionViewModel.CandidateStore.loadCandidates().map { it.id })
        // The head-to-head card, as the list binds it: its "more" opens every candidate.
        val adapter = candidates.adapter!!
        val row = adapter.currentList.indexOf(h2h)
        val card = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(row)) as ElectionCandidateH2hHolder
        adapter.bindViewHolder(card, row)
        card.binding.btnMore.performClick()
        val toMore = shadowOf(activity).nextStartedActivity
        assertEquals(ElectionCandidateMoreActivity::class.java.name, toMore.component?.className)
        val more = Robolectric.buildActivity(ElectionCandidateMoreActivity::class.java, toMore).setup().get()
        // The list shows once the candidates are loaded.
        assertTrue(StandIn.await {
            (more.findViewById<RecyclerView>(R.id.republic)?.adapter as? ElectionCandidateAdapter)?.candidates?.isNotEmpty() == true
        })
        val republic = more.findViewById<RecyclerView>(R.id.republic)
        assertEquals(listOf("Alex Morgan"), (republic.adapter as ElectionCandidateAdapter).candidates.map { it.name })

        tabs.getTabAt(2)!!.select()
        val discussion = home.discussFragment
        assertTrue(StandIn.await { discussion.adapter?.currentList?.any { it is NewsModel.ElectionDiscussItem } == true })
        assertEquals(
            listOf(20301L, 20302L, 20303L),
            discussion.adapter!!.currentList.filterIsInstance<NewsModel.ElectionDiscussItem>().map { it.news.newsId }
        )
    }
}
