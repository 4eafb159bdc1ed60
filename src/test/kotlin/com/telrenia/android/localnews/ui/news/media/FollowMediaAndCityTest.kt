package com.telrenia.android.localnews.ui.news.media

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.binding.HomeTabsBinding

/** Media found in discovery are followed, listed among the followed media, and one is unfollowed from its home, which lists its news, and leaves the followed page; an article's source opens its media's home. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FollowMediaAndCityTest {
    @Test
    fun twoMediaFoundInDiscoveryAreFollowedListedAndOneUnfollowedFromItsHome() {
        val main = Device.launch()
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_me))
        Device.tap(Device.shownView(main.window.decorView, R.id.iv_setting))
        val settings = Device.open(AppSettingActivity::class.java)
        Device.tap(settings.findViewById(R.id.menu_find))
        val discovery = Device.open(DiscoveryMediaActivity::class.java)
        val root = discovery.window.decorView
        Device.assertShows(root, "Springfield Daily")
        for (name in listOf("Springfield Daily", "Riverton Courier")) {
            val row = (Device.shownWithText(root, name).parent as View)
            Device.tap(row.findViewById(R.id.tv_follow))
            Device.assertShows(row, main.getString(R.string.App_Following))
        }
        Device.back(discovery)
        Device.back(settings)

        Device.tap(Device.shownView(main.window.decorView, R.id.layout_follow))
        val followed = Device.open(FollowedMediaActivity::class.java)
        // The followed media head the page.
        assertTrue(StandIn.await { Device.shown(followed.window.decorView).any { it.id == R.id.media_list } })
        val media = Device.shownView(followed.window.decorView, R.id.media_list)
        Device.assertShows(media, "Springfield Daily")
        Device.assertShows(media, "Riverton Courier")
        Device.tapText(media, "Riverton Courier")
        val home = Device.open(MediaHomeActivity::class.java)
        val header = (home.binding as HomeTabsBinding).includedPager
        // Its news tab lists its news (the stand-in's news of Riverton Courier).
        val news = listOf("High school team wins the state championship", "Hospital opens a new emergency wing",
            "Road repairs to close the main bridge for a week", "Tech startup hires a hundred local workers")
        assertTrue(StandIn.await { Device.texts(home.window.decorView).any { it in news } })
        Device.tap(header.llyFollow)
        assertTrue(StandIn.await { header.tvFollow.text == main.getString(R.string.App_Common_Follow) })

        // Back on the followed page, the unfollowed medium has left its header; the other stays.
        Device.back(home)
        assertTrue(StandIn.await {
            Device.settle()
            Device.shown(followed.window.decorView).any { it.id == R.id.media_list } &&
                Device.texts(Device.shownView(followed.window.decorView, R.id.media_list)).let { "Springfield Daily" in it && "Riverton Courier" !in it }
        })
    }

    @Test
    fun anArticlesSourceOpensItsMediasHome() {
        val article = Device.article("High school team wins the state championship")
        // The source line under the title: the media's name and the time.
        Device.assertShows(article.window.decorView, "Riverton Courier · ")
        Device.tap(Device.shown(article.window.decorView).first { it is TextView && it.text.startsWith("Riverton Courier · ") })
        val home = Device.open(MediaHomeActivity::class.java)
        Device.assertShows(home.window.decorView, "Riverton Courier")
    }
}
