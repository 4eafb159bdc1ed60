package com.telrenia.android.localnews.ui.home.jp

import android.content.Intent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import news.holder.EarthquakeNewViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The earthquake tab's list against the stand-in: an earthquake tapped opens its detail with its news. */
// The stand-in's sandbox (as StartTest's): the app's client there is built after the stand-in is started.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class EarthquakeInfoTest {
    @Test
    fun anEarthquakeTappedInTheListOpensWithItsNews() {
        StandIn.start()
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = EarthquakeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        assertTrue(StandIn.await { list.adapter?.currentList?.any { it is NewsModel.EarthquakeNorItem } == true })
        // The newest earthquake's row, as the list binds it, tapped.
        val adapter = list.adapter!!
        val row = adapter.currentList.indexOfFirst { it is NewsModel.EarthquakeNorItem }
        val holder = adapter.createViewHolder(FrameLayout(host), adapter.getItemViewType(row)) as EarthquakeNewViewHolder
        adapter.bindViewHolder(holder, row)
        holder.binding.headerBinding.llContent.performClick()
        val open = shadowOf(host).nextStartedActivity
        assertEquals("eq1", open.getStringExtra("KEY_EX_EARTHQUAKE_DETAIL_ID"))

        val info = Robolectric.buildActivity(EarthquakeInfoActivity::class.java, open).setup().get()
        val detail = info.supportFragmentManager.fragments.filterIsInstance<EarthquakeInfoFragment>().single()
        assertTrue(StandIn.await { detail.adapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true })
        val items = detail.adapter!!.currentList
        assertEquals("Off the coast of Chiba", (items.first() as NewsModel.EarthquakeDetailItem).earthquakeDetail.info!!.place)
        assertEquals(
            listOf(20001L, 20002L, 20003L),
            items.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        )
    }

    @Test
    fun anEarthquakeTheServerHasNotShowsTheEmptyStateNotTheOfflineOne() {
        StandIn.start()
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        val intent = Intent(RuntimeEnvironment.getApplication(), EarthquakeInfoActivity::class.java)
            .putExtra("KEY_EX_EARTHQUAKE_DETAIL_ID", "eq-gone")
        val info = Robolectric.buildActivity(EarthquakeInfoActivity::class.java, intent).setup().get()
        val detail = info.supportFragmentManager.fragments.filterIsInstance<EarthquakeInfoFragment>().single()
        // Online, an empty answer gets the empty state (noNetworkView, an EmptyStateView), not the offline retry view.
        assertTrue(StandIn.await { detail.noNetworkView != null })
        assertEquals(null, detail.adapter?.currentList?.firstOrNull())
    }
}
