package com.telrenia.android.localnews.ui.home.news

import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.NewsFeedAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import news.holder.NormalAdViewHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The for-you feed from the launcher: each native ad slot the user scrolls to shows its own ad, loaded for it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForyouNativeAdTest {
    @Test
    fun twoAdSlotsOfTheFeedShowTheirAds() {
        val root = Device.launch().window.decorView
        assertTrue(StandIn.await { Device.shown(root).any { it is RecyclerView && it.id == R.id.list } })
        val list = Device.shown(root).filterIsInstance<RecyclerView>().first { it.id == R.id.list }
        val adapter = list.adapter as NewsFeedAdapter
        assertTrue(StandIn.await { adapter.currentList.count { it is NewsModel.AdItem } >= 2 })
        for (slot in adapter.currentList.withIndex().filter { it.value is NewsModel.AdItem }.map { it.index }.take(2)) {
            Thread.sleep(500) // the feed loads no ad into a slot shown within 400 ms of the one before (wall clock)
            assertTrue("ad row $slot is empty", StandIn.await {
                Device.row(list, slot)
                val ad = (list.findViewHolderForAdapterPosition(slot) as NormalAdViewHolder).binding.layoutAd
                ad.childCount > 0 && ad.isShown && ad.height > 0
            })
            if ((adapter.currentList[slot] as NewsModel.AdItem).positionId == "Foryou_First") {
                val guide = (list.findViewHolderForAdapterPosition(slot) as NormalAdViewHolder).binding.vipGuideView
                assertTrue("no VIP guide under the first ad", StandIn.await { guide.isShown && guide.height > 0 })
            }
        }
    }
}
