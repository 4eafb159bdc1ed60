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
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telrenia.android.localnews.ui.dialog.ElectionScheduleSubscriptionDialog
import com.telrenia.android.localnews.ui.post.PostActivity
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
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

/** The election from the feeds' card: its schedule, candidates and discussion; the schedule tab's rows and pages. */
// The stand-in's sandbox (as StartTest's): the app's client there is built after the stand-in is started.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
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

    /** The shown list whose adapter holds an item of this kind, and that item's position. */
    private fun listWith(root: View, kind: (Any) -> Boolean): Pair<RecyclerView, Int> {
        var found: Pair<RecyclerView, Int>? = null
        assertTrue(StandIn.await {
            found = Device.shown(root).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { list ->
                ((list.adapter as? ListAdapter<*, *>)?.currentList?.indexOfFirst(kind) ?: -1).takeIf { it >= 0 }?.let { list to it }
            }
            found != null
        })
        return found!!
    }

    @Test
    fun theForYouCardOpensTheScheduleTheCandidatesAndACandidatesDetail() {
        val main = Device.launch()
        val (feed, card) = listWith(main.window.decorView) { it is NewsModel.ForyouElectionScheduleItem }
        // SCHEDULE opens the reminder dialog, which its button closes.
        Device.tap(Device.row(feed, card).findViewById(R.id.btn_alarm))
        val reminder = Device.fragment(main, ElectionScheduleSubscriptionDialog::class.java)
        Device.assertShows(Device.dialogRoot(reminder), main.getString(R.string.App_Election_Reminder_Title))
        Thread.sleep(600) // the app drops a second tap within half a second
        Device.tap(Device.dialogRoot(reminder).findViewById(R.id.tv_yes))
        assertTrue(StandIn.await { Device.settle(); !reminder.isAdded })
        Thread.sleep(600)
        Device.tap(Device.row(feed, card))
        val election = Device.open(ElectionActivity::class.java)
        val root = election.window.decorView
        // On its schedule tab: the stand-in's schedules.
        Device.assertShows(root, "Early voting")
        Device.assertShows(root, "Debates")

        Device.tapText(root, election.getString(R.string.App_Candidates))
        val (candidates, h2h) = listWith(root) { it is NewsModel.ElectionCandidateH2hModel }
        val card2 = Device.row(candidates, h2h)
        Device.assertShows(card2, "Alex Morgan")
        Device.assertShows(card2, "Jordan Lee")
        for (avatar in listOf(R.id.avatar_democrat, R.id.avatar_republic)) assertTrue(card2.findViewById<View>(avatar).width > 0)
        // Followed from the card, the candidate reads "Followed" there.
        Thread.sleep(600)
        Device.tap(card2.findViewById(R.id.btn_democrat_follow))
        val followed = election.getString(R.string.App_Me_Followed_Media)
        assertTrue(StandIn.await { Device.settle(); card2.findViewById<TextView>(R.id.btn_democrat_follow).text == followed })
        // The electoral votes' grid draws its cells.
        val (results, vote) = listWith(root) { it is NewsModel.ElectionVoteResultModel }
        val grid = Device.row(results, vote).findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(grid.layoutManager != null && grid.isShown && grid.height > 0 && grid.childCount > 11)
        Thread.sleep(600)
        Device.tap(card2.findViewById(R.id.cl_democrat))
        val detail = Device.open(ElectionCandidateActivity::class.java)
        Device.assertShows(detail.window.decorView, "Two-term governor.")
        detail.finish()
        Device.tap(card2.findViewById(R.id.btn_more))
        val more = Device.open(ElectionCandidateMoreActivity::class.java)
        Device.assertShows(more.window.decorView, "Alex Morgan")
    }

    @Test
    fun theLocalCardOpensTheDiscussionWhereAPostIsRefusedThenPublished() {
        val main = Device.launch()
        val root = main.window.decorView
        Device.localCity(main, "Springfield", "Springfield, IL 62701")
        val (feed, card) = listWith(root) { it is NewsModel.ForyouElectionScheduleItem || it is NewsModel.ForyouElectionBannerItem }
        Device.tap(Device.row(feed, card))
        val election = Device.open(ElectionActivity::class.java)
        val screen = election.window.decorView
        Device.tapText(screen, election.getString(R.string.App_Discussion))
        val (posts, first) = listWith(screen) { it is NewsModel.ElectionDiscussItem }
        val shown = (posts.adapter as ListAdapter<*, *>).currentList.filterIsInstance<NewsModel.ElectionDiscussItem>()
        assertEquals(listOf(20301L, 20302L, 20303L), shown.map { it.news.newsId })
        assertTrue(Device.row(posts, first).height > 0)

        val home = election.supportFragmentManager.fragments.filterIsInstance<ElectionHomeFragment>().single()
        Device.tap(home.discussFragment.addButton!!)
        val post = Device.open(PostActivity::class.java)
        val input = post.findViewById<EditText>(R.id.et_content)
        // Too short: the app says how long a post must be, and stays.
        input.setText("Too short")
        Device.tap(post.findViewById(R.id.tv_post))
        assertTrue(StandIn.await { ShadowToast.getTextOfLatestToast() == post.getString(R.string.App_Post_Toast, "30") })
        assertFalse(post.isFinishing)
        // Long enough: published, the screen closes and the discussion shows the post first.
        input.setText("Early voting lines were short at the library this morning.")
        // The Republicans' side, chosen on its card.
        StandIn.await(Duration.ofMillis(600)) { false }
        Device.tap(post.findViewById(R.id.card_republic))
        assertTrue(post.findViewById<View>(R.id.tv_republic_check).isShown)
        StandIn.await(Duration.ofMillis(600)) { false }
        Device.tap(post.findViewById(R.id.tv_post))
        assertTrue(StandIn.await { post.isFinishing })
        assertTrue(StandIn.await {
            (posts.adapter as ListAdapter<*, *>).currentList.filterIsInstance<NewsModel.ElectionDiscussItem>().size == 4
        })
        Device.assertShows(posts, "Early voting lines were short at the library this morning.")
        // Stored and shown with its side.
        val mine = (posts.adapter as ListAdapter<*, *>).currentList.filterIsInstance<NewsModel.ElectionDiscussItem>().single { it.news.newsId !in listOf(20301L, 20302L, 20303L) }
        assertEquals("RP", mine.news.realElectionContent!!.supportPart)
        Device.assertShows(Device.row(posts, (posts.adapter as ListAdapter<*, *>).currentList.indexOf(mine)), election.getString(R.string.App_Republic))
    }
}
