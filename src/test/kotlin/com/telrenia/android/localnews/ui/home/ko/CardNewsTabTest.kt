package com.telrenia.android.localnews.ui.home.ko

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A Korea user's card news: the local tab's card news page lists the cards, newest first; a card opens on its pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "ko-rKR-w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardNewsTabTest {
    @Test
    fun aKoreaUserOpensACardNewsFromTheLocalTab() {
        val main = Device.launch()
        val root = main.window.decorView
        Device.tap(main.findViewById(R.id.navigation_local))
        Device.tapText(root, main.getString(R.string.App_KR_CardNews))
        val page = Device.fragment(main, CardNewsFragment::class.java).requireView()
        val newest = "한강 야경 명소 다섯 곳"
        assertTrue(StandIn.await { Device.settle(); Device.texts(page).containsAll(listOf(newest, "올겨울 독감 예방접종 안내")) })
        Thread.sleep(600)
        Device.tapText(page, newest)
        val card = Device.open(NewsDetailActivity::class.java)
        assertTrue(StandIn.await { card.currentNews != null })
        assertEquals(30001L, card.currentNews!!.newsId)
        // The card opens as the first of the tab's two, under its title.
        Device.assertShows(card.window.decorView, newest)
        Device.assertShows(card.window.decorView, "1/2")
    }
}
