package com.telrenia.android.localnews.ui.news.media

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.binding.HomeTabsBinding

/**
 * From the followed page's discover cell two media are followed and head the page; each, unfollowed from its home (which
 * lists its news), leaves the page, which, left and opened again, shows neither; an article's source opens its media's home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FollowMediaAndCityTest {
    @Test
    fun twoMediaFollowedFromTheFollowedPageAreListedAndEachUnfollowedFromItsHomeLeavesIt() {
        val main = Device.launch()
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_me))
        Device.tap(Device.shownView(main.window.decorView, R.id.layout_follow))
        val followed = Device.open(FollowedMediaActivity::class.java)
        val page = followed.window.decorView
        val both = listOf("Springfield Daily", "Riverton Courier")
        // The page's header lists just these of the two media, beside its discover cell.
        fun headerLists(vararg media: String) = assertTrue("the page shows ${Device.texts(page)}", StandIn.await {
            Device.shown(page).any { it.id == R.id.media_list } &&
                Device.texts(Device.shownView(page, R.id.media_list)).let { shown -> both.all { (it in shown) == (it in media) } }
        })
        headerLists()
        Device.tapText(Device.shownView(page, R.id.media_list), main.getString(R.string.App_Me_Find))
        val discovery = Device.open(DiscoveryMediaActivity::class.java)
        val root = discovery.window.decorView
        Device.assertShows(root, "Springfield Daily")
        for (name in both) {
            val row = (Device.shownWithText(root, name).parent as View)
            Device.tap(row.findViewById(R.id.tv_follow))
            Device.assertShows(row, main.getString(R.string.App_Following))
        }
        Device.back(discovery)
        headerLists(*both.toTypedArray())

        fun unfollowFromItsHome(name: String, news: List<String>) {
            Thread.sleep(600) // the app drops a second tap within half a second (wall clock)
            Device.tapText(Device.shownView(page, R.id.media_list), name)
            val home = Device.open(MediaHomeActivity::class.java)
            val header = (home.binding as HomeTabsBinding).includedPager
            // Its news tab lists its news (the stand-in's news of the medium).
            assertTrue(StandIn.await { Device.texts(home.window.decorView).any { it in news } })
            Device.tap(header.llyFollow)
            assertTrue(StandIn.await { header.tvFollow.text == main.getString(R.string.App_Common_Follow) })
            Device.back(home)
        }
        unfollowFromItsHome("Riverton Courier", listOf("High school team wins the state championship", "Hospital opens a new emergency wing",
            "Road repairs to close the main bridge for a week", "Tech startup hires a hundred local workers"))
        headerLists("Springfield Daily")
        unfollowFromItsHome("Springfield Daily", listOf("City council approves new park on the east side", "Library adds free coding classes for teens",
            "Farmers market returns for the summer", "Museum shows photos of the town a century ago"))
        headerLists()

        // Left and opened again, the page shows neither medium, nor news of theirs (whose rows name their medium).
        Device.back(followed)
        Device.tap(Device.shownView(main.window.decorView, R.id.layout_follow))
        val again = Device.open(FollowedMediaActivity::class.java).window.decorView
        assertTrue(StandIn.await { Device.shown(again).any { it.id == R.id.media_list } })
        assertTrue("the page shows ${Device.texts(again)}", Device.texts(again).none { text -> both.any { it in text } })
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
