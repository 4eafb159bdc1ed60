package com.telrenia.android.localnews.ui.relate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import actions.RelatedNewsAdapter
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.Reader
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A feed row whose story has more news offers them: its "Related news" link lists the story's other news; an article
 * lists its related news at its end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RelatedNewsTest {
    @Test
    fun aFeedRowsRelatedNewsListsTheOtherNewsOfItsStory() {
        val main = Device.launch()
        val root = main.window.decorView
        val title = "City council approves new park on the east side"
        assertTrue(StandIn.await { Device.shown(root).any { it is RecyclerView && it.id == R.id.list } })
        val list = Device.shown(root).filterIsInstance<RecyclerView>().first { it.id == R.id.list }
        assertTrue("no row \"$title\"", StandIn.await {
            Device.texts(list).contains(title) || false.also { list.scrollBy(0, list.height / 3); Device.settle() }
        })
        fun row(): View {
            var row: View = Device.shownWithText(list, title)
            while (row.parent !== list) row = row.parent as View
            return row
        }
        // The row scrolled up to the top of the list, whole, as a finger does.
        list.scrollBy(0, row().top)
        Device.settle()
        val row = row()
        val link = main.getString(R.string.App_Related_news) + main.getString(R.string.App_More_Symbolic)
        Device.tapText(row, link)
        val related = Device.open(RelateNewsActivity::class.java).window.decorView
        Device.assertShows(related, main.getString(R.string.App_Related_news))
        Device.assertShows(related, "Neighbours share their ideas for the east side park")
        assertFalse(Device.texts(related).contains(title))
        // That news opens; its article lists its own related news at its end, and a tap opens one.
        Device.tapText(related, "Neighbours share their ideas for the east side park")
        val ownRelated = Reader.assertReads(Device.open(NewsDetailActivity::class.java))
        val next = (ownRelated.adapter as RelatedNewsAdapter).items.first()
        Device.tap(Device.row(ownRelated, 0))
        val article = Device.open(NewsDetailActivity::class.java)
        assertTrue(StandIn.await { article.currentNews?.newsId == next.newsId })
        Device.assertShows(article.window.decorView, next.title)
    }
}
