package com.telrenia.android.localnews.ui.news.detail

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Reading, from the launcher against the stand-in server: a feed row opens its article, which shows its text and images. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsDetailStandInTest {
    private fun feeds(main: MainActivity): List<Fragment> =
        main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    /** The article that opened shows this title, this text and its cover. */
    private fun assertArticle(title: String, text: String): NewsDetailActivity {
        val article = Device.open(NewsDetailActivity::class.java)
        val root = article.window.decorView
        Device.assertShows(root, title)
        Device.assertShows(root, text)
        assertTrue(StandIn.await { Device.shown(root).any { it.id == R.id.cover_image && (it as ImageView).drawable != null } })
        return article
    }

    @Test
    fun aForYouRowOpensItsArticle() {
        val main = Device.launch().window.decorView
        val title = "Editor's pick: how the old mill became the town's library"
        Device.assertShows(main, title)
        Device.tapText(main, title)
        assertArticle(title, "Volunteers and the town turned it into a library")
    }

    @Test
    fun aHeadlinesRowOpensItsArticle() {
        val main = Device.launch()
        Device.tapText(main.window.decorView, "Headlines")
        val headlines = feeds(main).filterIsInstance<HeadlinesFragment>().single()
        assertTrue(StandIn.await { headlines.adapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true })
        val at = headlines.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem }
        val news = (headlines.adapter!!.currentList[at] as NewsModel.CommonNewsItem).news
        Device.tap(Device.row(headlines.recyclerView!!, at))
        assertArticle(news.title, news.description.take(40))
    }
}
