package com.telrenia.android.localnews.ui.home.news

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.home.NewsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.binding.ForYouNewsBinding

/** The news tab's headlines: the newest news of the user's city, a page at a time, the next one at the list's end. */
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
        // A first page of ten, then, at the end of the list, the next below it.
        assertTrue(StandIn.await { shownIds().size >= 10 })
        val first = shownIds().toSet()
        Device.row((headlines!!.binding as ForYouNewsBinding).list, adapter.itemCount - 1)
        assertTrue(StandIn.await { Device.settle(); shownIds().toSet().size > first.size })
        assertTrue(shownIds().containsAll(first))
    }
}
