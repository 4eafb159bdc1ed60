package com.telrenia.android.localnews.ui.home.jp

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.NewsFeedAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import ui.binding.ActivityEarthquakeInfoBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A Japan user's earthquakes: the local tab's earthquake tab lists every quake; a quake tapped opens with its time, clear of the banner, and its news, which read as text. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "ja-rJP-w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EarthquakeInfoTest {
    @Test
    fun aJapanUserOpensTwoEarthquakesFromTheLocalTab() {
        val main = Device.launch()
        val root = main.window.decorView
        Device.tap(main.findViewById(R.id.navigation_local))
        // The tab's label reads on one line.
        assertTrue(StandIn.await { (Device.shown(root).firstOrNull { it is TextView && it.text == main.getString(R.string.App_JP_Earthquake) } as TextView?)?.lineCount == 1 })
        Device.tapText(root, main.getString(R.string.App_JP_Earthquake))
        var list: RecyclerView? = null
        assertTrue(StandIn.await {
            list = Device.shown(root).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.list && (it.adapter?.itemCount ?: 0) >= 3 }
            list != null
        })
        val adapter = list!!.adapter as NewsFeedAdapter
        val quakes = adapter.currentList.withIndex().filter { it.value is NewsModel.EarthquakeNorItem || it.value is NewsModel.EarthquakeLastItem }
        assertEquals(3, quakes.size)
        val times = listOf("2025/12/14 14:26", "2025/12/14 11:40")
        for ((index, place) in listOf("Off the coast of Chiba", "Northern Nagano", "Southern Ibaraki").withIndex()) {
            val row = Device.row(list!!, quakes[index].index)
            Device.assertShows(row, place)
            if (index < 2) {
                // The app drops a click within half a second (its clock) of the one before.
                StandIn.await(Duration.ofMillis(600)) { false }
                Device.tap(row.findViewById(R.id.ll_content))
                val info = Device.open(EarthquakeInfoActivity::class.java)
                val detail = info.supportFragmentManager.fragments.filterIsInstance<EarthquakeInfoFragment>().single()
                assertTrue(StandIn.await { detail.adapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true })
                val items = detail.adapter!!.currentList
                assertEquals(place, (items.first() as NewsModel.EarthquakeDetailItem).earthquakeDetail.info!!.place)
                assertEquals(listOf(20001L, 20002L, 20003L), items.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId })
                Device.assertShows(info.window.decorView, place)
                // Its time, under the banner, which covers none of it.
                Device.assertShows(info.window.decorView, times[index])
                val banner = (info.binding as ActivityEarthquakeInfoBinding).adContainer
                assertTrue(StandIn.await { Device.settle(); banner.isShown && banner.height > 0 })
                fun at(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
                assertFalse(Rect.intersects(at(banner), at(Device.shownWithText(info.window.decorView, times[index]))))
                if (index == 0) {
                    // A quake news reads as text.
                    val news = Device.shown(info.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter === detail.adapter }
                    val title = "Magnitude 5.8 quake shakes the coast; no tsunami expected"
                    StandIn.await(Duration.ofMillis(600)) { false }
                    Device.tapText(Device.row(news, items.indexOfFirst { it is NewsModel.CommonNewsItem && it.news.title == title }), title)
                    val article = Device.open(NewsDetailActivity::class.java)
                    Device.assertShows(article.window.decorView, "A magnitude 5.8 earthquake struck off the coast")
                    assertFalse(Device.texts(article.window.decorView).any { "<p>" in it })
                    article.finish()
                }
                info.finish()
            }
        }
    }
}
