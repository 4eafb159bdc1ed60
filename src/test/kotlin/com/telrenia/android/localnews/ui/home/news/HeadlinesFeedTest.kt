package com.telrenia.android.localnews.ui.home.news

import android.graphics.Color
import android.widget.TextView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.binding.ForYouNewsBinding
import ui.binding.FragmentLocalNewsBinding
import ui.binding.FragmentTopNewsBinding

/** The news tab's headlines: the newest news of the user's city, a page at a time, the next one at the list's end; the local tab's top news and feed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HeadlinesFeedTest {
    @Test
    fun theHeadlinesPageOnAtTheirEnd() {
        val main = Device.launch()
        Device.tapText(main.window.decorView, main.getString(R.string.App_Home_Headlines))
        val news = main.supportFragmentManager.fragments.filterIsInstance<NewsFragment>().single()
        var headlines: HeadlinesFragment? = null
        assertTrue(StandIn.await { headlines = news.childFragmentManager.fragments.filterIsInstance<HeadlinesFragment>().firstOrNull { it.isResumed }; headlines != null })
        val adapter = headlines!!.adapter!!
        fun shownIds() = adapter.currentList.mapNotNull { (it as? NewsModel.CommonNewsItem)?.news?.newsId }
        // A first page of ten, then, at the end of the list, the next below it, up to the last page (the stand-in's third), which ends the list.
        assertTrue(StandIn.await { shownIds().size >= 10 })
        val first = shownIds().toSet()
        assertTrue(StandIn.await { (headlines!!.binding as ForYouNewsBinding).list.scrollToPosition(adapter.itemCount - 1); adapter.currentList.any { it is NewsModel.BottomItem } })
        // The last page kept those before it.
        assertTrue(shownIds().containsAll(first) && shownIds().toSet().size > 2 * first.size)
        // Every row shows its news' title (a reader's post has none: it is no headline).
        adapter.currentList.forEachIndexed { i, item ->
            val title = (item as? NewsModel.CommonNewsItem)?.news?.title ?: return@forEachIndexed
            assertTrue("row $i has no title", title.isNotBlank())
            Device.assertShows(Device.row((headlines!!.binding as ForYouNewsBinding).list, i), title)
        }
    }

    /** Contrast of two colours as WCAG counts it: 1 for the same, 21 for black on white. */
    private fun contrast(a: Int, b: Int) = (maxOf(Color.luminance(a), Color.luminance(b)) + 0.05f) / (minOf(Color.luminance(a), Color.luminance(b)) + 0.05f)

    @Test
    fun theLocalTabsTopNewsRanksAndAPostOfItsFeedRead() {
        val main = Device.launch()
        val root = main.window.decorView
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_local))
        Device.tapText(root, main.getString(R.string.App_Top_News))
        val top = Device.fragment(main, TopNewsFragment::class.java).binding as FragmentTopNewsBinding
        // The ranks after the first stand out from the page.
        var ranks = emptyList<TextView>()
        assertTrue(StandIn.await { Device.layOut(root); ranks = Device.shown(top.rvHotNews).filterIsInstance<TextView>().filter { it.id == R.id.tv_number }; ranks.size >= 4 })
        val page = main.getColor(R.color.c1)
        ranks.filter { it.text != "1" }.forEach { assertTrue("rank ${it.text}", contrast(it.currentTextColor, page) >= 3f) }
        // The local feed of the user's city pages on to its oldest news: a reader's post, which shows its own text.
        Device.localCity(main, "Springf", "Springfield, IL 62701")
        val local = Device.fragment(main, LocalFragment::class.java)
        val feed = (local.binding as FragmentLocalNewsBinding).list
        fun post() = local.adapter!!.currentList.indexOfFirst { (it as? NewsModel.NorPostItem)?.news?.newsId == 10301L }
        assertTrue(StandIn.await { post() >= 0 || false.also { feed.scrollToPosition(local.adapter!!.itemCount - 1) } })
        Device.assertShows(Device.row(feed, post()), "A brown terrier was seen near the park gate this morning.")
    }
}
