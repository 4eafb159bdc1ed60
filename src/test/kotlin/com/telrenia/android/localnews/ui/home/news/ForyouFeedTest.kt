package com.telrenia.android.localnews.ui.home.news

import android.app.ActivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util5.ImageLoadFallbackListener
import app.util5.KvStore
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ZalneLixNews
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ui.binding.ForYouNewsBinding

/**
 * The for-you tab of the news page: the page of news NewsViewModel posts to localNewsLiveData (from the
 * server's answer) becomes the rows of its NewsFeedAdapter, with the extra cards and ad slots put in.
 * The tab loads its first page from the stand-in server; the tests after the first give it their own pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class ForyouFeedTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private lateinit var fragment: ForyouFragment
    private lateinit var screen: ActivityController<Host>

    @Before
    fun showTab() {
        // This host has no Play services: the advertising id service can't be bound, as on a device without them.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // A device with 8 GB, not low-end, gets ads.
        val activityManager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30 })
        KvStore.putBoolean("mmkv_key_low_3g_device", false)
        screen = Robolectric.buildActivity(Host::class.java).setup()
        val host = screen.get()
        fragment = ForyouFragment()
        StandIn.start()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(StandIn.await { fragment.viewModel.localNewsLiveData.value != null })
    }

    /**
     * The screen closes with its test: else the tab's answers still coming took the open list into the next test's
     * setup, which laid it out before that test's ActivityThread existed (a loaded CI).
     */
    @After
    fun closeTab() {
        screen.pause().stop().destroy()
    }

    /** The server's page and cards out, and no further page asked for: the test gives the tab its own pages. */
    private fun ownPages() = fragment.viewModel.run {
        recommendList.clear(); editorChoiceNews = null; zalneLixNews = null; topNews = null; foryouElectionItem = null
        fragment.exposureTracker?.loadMoreDisabled = true
        fragment.adapter?.submitList(null)
    }

    private fun shownIds() = fragment.adapter!!.currentList.mapNotNull {
        (it as? NewsModel.CommonNewsItem)?.news?.newsId ?: (it as? NewsModel.NorPostItem)?.news?.newsId
    }

    @Test
    fun theFeedComesFromTheServerWithItsCardsAndPagesOnAtItsEnd() {
        // The first page, led by the editor's pick card (news read before, in other tests, stay out of it).
        assertTrue(StandIn.await { shownIds().size > 1 })
        assertEquals("news 10201 EDITOR_CHOICE", describe(fragment.adapter!!.currentList).first { it.startsWith("news") })
        // At the end of the list the next page is added below the first.
        val first = shownIds().toSet()
        val list = (fragment.binding as ForYouNewsBinding).list
        list.scrollToPosition(fragment.adapter!!.itemCount - 1)
        assertTrue(StandIn.await { shownIds().toSet().size > first.size })
        assertTrue(shownIds().containsAll(first))
    }

    private fun news(id: Long, cover: String = "", objType: Int = 0): News =
        Gson().fromJson("""{"news_id":$id,"title":"News $id","img_url":"$cover","obj_type":$objType}""", News::class.java)

    private fun describe(list: List<NewsModel>) = list.map {
        when (it) {
            is NewsModel.CommonNewsItem -> "news ${it.news.newsId}" + (it.subNewTypeEnum?.let { tag -> " $tag" } ?: "")
            is NewsModel.NorPostItem -> "post ${it.news.newsId}"
            is NewsModel.AdItem -> it.positionId
            is NewsModel.BottomItem -> "bottom"
            is NewsModel.ZalneLixNewsItem -> "hot event"
            is NewsModel.ForyouElectionBannerItem -> "election banner"
            else -> it.javaClass.simpleName
        }
    }

    @Test
    fun aPageOfNewsIsShownWithItsAdSlot() {
        ownPages()
        val page = listOf(
            NewsModel.CommonNewsItem(news(1, cover = "http://localhost:9/1.jpg")),
            NewsModel.CommonNewsItem(news(2)),
            NewsModel.NorPostItem(news(3, objType = 1)),
        )
        fragment.viewModel.localNewsLiveData.value = NewsLiveData(page, 0)
        val adapter = fragment.adapter!!
        // The stand-in's user takes part in the US election: its banner leads the page.
        assertEquals(listOf("election banner", "Foryou_First", "news 1", "news 2", "post 3"), describe(adapter.currentList))
        // A news with a cover gets the large row, one without the compact row.
        assertEquals(R.layout.item_news_style_default, adapter.getItemViewType(2))
        assertEquals(R.layout.item_ad_style_normal, adapter.getItemViewType(1))
        assertEquals(R.layout.item_news_style_compact, adapter.getItemViewType(3))
        assertEquals(5, adapter.itemCount)
        // The rows are built and bound: the compact row shows its news' title.
        val list = (fragment.binding as ForYouNewsBinding).list
        assertEquals(View.VISIBLE, list.visibility)
        // Scrolled to, as a finger does; the ad row above may still grow meanwhile.
        assertTrue(StandIn.await(java.time.Duration.ofSeconds(10)) { list.scrollToPosition(3); texts(list).contains("News 2") })
    }

    @Test
    fun aNewsWhoseCoverFailsToLoadLeavesTheFeed() {
        ownPages()
        val first = news(1, cover = "http://localhost:9/1.jpg")
        fragment.viewModel.localNewsLiveData.value = NewsLiveData(listOf(NewsModel.CommonNewsItem(first), NewsModel.CommonNewsItem(news(2))), 0)
        val adapter = fragment.adapter!!
        val shown = adapter.currentList.toList()
        // What the row's Glide listener does when the cover can't be had.
        val cover = ShapeableImageView(fragment.requireContext())
        ImageLoadFallbackListener(false, first, adapter.onFailLoadImage, cover).onLoadFailed(null, null, DrawableImageViewTarget(cover), false)
        // The new list is worked out off the main thread, then handed back to it.
        val left = shown.filterNot { it == NewsModel.CommonNewsItem(first) }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (adapter.currentList == left) break
            Thread.sleep(10)
        }
        assertEquals(left, adapter.currentList)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun extraCardsLeadTheFeedAndAnAdFollowsEveryFifthItem() {
        ownPages()
        fragment.viewModel.zalneLixNews = Gson().fromJson("{}", ZalneLixNews::class.java)
        fragment.viewModel.editorChoiceNews = news(90)
        fragment.viewModel.topNews = news(91)
        val all = ArrayList<NewsModel>()
        fragment.buildNewsItems(all, (1L..11L).map { NewsModel.CommonNewsItem(news(it)) })
        assertEquals(
            listOf(
                "hot event", "Foryou_First", "news 91 WORD_GUESS", "news 90 EDITOR_CHOICE", "election banner", "news 1", "news 2",
                "Foryou_followup_1", "news 3", "news 4", "news 5", "news 6", "news 7", "Foryou_followup_2",
                "news 8", "news 9", "news 10", "news 11",
            ),
            describe(all)
        )
    }

    @Test
    fun theBottomRowEndsTheFeed() {
        ownPages()
        val all = ArrayList<NewsModel>()
        fragment.buildNewsItems(all, listOf(NewsModel.CommonNewsItem(news(1)), NewsModel.BottomItem("end"), NewsModel.CommonNewsItem(news(2))))
        assertEquals(listOf("election banner", "Foryou_First", "news 1", "bottom"), describe(all))
    }

    @Test
    fun anEmptyPageShowsTheEmptyViewInsteadOfTheList() {
        ownPages()
        fragment.viewModel.localNewsLiveData.value = NewsLiveData(emptyList(), 0)
        assertEquals(View.VISIBLE, fragment.emptyView?.visibility)
        assertEquals(View.GONE, (fragment.binding as ForYouNewsBinding).list.visibility)
    }
}
