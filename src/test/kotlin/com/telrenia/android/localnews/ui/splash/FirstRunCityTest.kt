package com.telrenia.android.localnews.ui.splash

import app.location.CityLocator
import android.content.ClipboardManager
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity
import com.telrenia.android.localnews.ui.home.en.MissingChildFragment
import com.telrenia.android.localnews.ui.home.en.NordaTorHomeFragment
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity
import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Store
import ui.binding.FragmentLocalGuideBinding
import ui.binding.FragmentTopNewsBinding
import ui.binding.TabsWithHeaderBinding

/**
 * A new user's first run: the local tab opens on its top news, its local page asks for a city and then shows that city's feed;
 * its safety page lists missing children, wanted and missing persons below its tabs, each opening on its labelled details; its posts page lists the posts; the settings name that city.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstRunCityTest {
    @Test
    fun aNewUserChoosesACityOnTheLocalTab() {
        // A new user has chosen no city yet.
        MMKV.defaultMMKV().encode("key_has_select_city", false)
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_local))
        val local = main.mainLocalFragment
        val tabs = local.binding as TabsWithHeaderBinding
        assertTrue(StandIn.await { (tabs.pager.adapter?.itemCount ?: 0) > 1 })
        // The top news page lists the most liked news.
        val top = (local.getTabFragment(0) as TopNewsFragment).binding as FragmentTopNewsBinding
        assertTrue(StandIn.await { Device.settle(); top.rvHotNews.isShown && (top.rvHotNews.adapter?.itemCount ?: 0) > 0 })
        Device.row(top.rvHotNews, 0)

        // The local page asks a new user for a city: the search answers the stand-in's Springfield, which the user picks.
        Device.tapText(tabs.tabLayout, main.getString(R.string.App_Home_Local))
        var guide: LocalGuideFragment? = null
        assertTrue(StandIn.await { guide = local.getTabFragment(1) as? LocalGuideFragment; guide?.isResumed == true })
        val b = guide!!.binding as FragmentLocalGuideBinding
        b.inputCityKey.setText("Springf")
        assertTrue(StandIn.await { Device.settle(); Device.texts(b.rvCityList).any { it.startsWith("Springfield") } })
        Thread.sleep(600) // the app drops a second tap within half a second (wall clock)
        Device.tapText(b.rvCityList, Device.texts(b.rvCityList).first { it.startsWith("Springfield") })
        assertEquals("Springfield", CityLocator.getCurrentCity().cityName)

        // The guide gives way to the chosen city's local feed, in its place, with the city's news.
        var feed: LocalFragment? = null
        assertTrue(StandIn.await { feed = local.getTabFragment(1) as? LocalFragment; feed?.isResumed == true })
        assertEquals(1, tabs.pager.currentItem)
        val springfield = Store.load().table("news").filter { it.get("city_name")?.asString == "Springfield" }.map { it.get("title").asString }
        assertTrue(StandIn.await { Device.texts(feed!!.requireView()).any { it in springfield } })

        // The safety page lists the missing children, its other pages the FBI's wanted and missing persons; a row opens
        // the person's details. The posts page lists the posts.
        Device.tapText(tabs.tabLayout, main.getString(R.string.App_US_NordaTor))
        val children = Device.fragment(main, MissingChildFragment::class.java).requireView()
        Device.assertShows(children, "Emma Carter")
        // The first row lies below the page's tabs.
        val safety = Device.fragment(main, NordaTorHomeFragment::class.java).requireView()
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        val strip = safety.findViewById<View>(R.id.tab_layout)
        assertTrue(top(Device.shownWithText(children, "Emma Carter")) >= top(strip) + strip.height)
        // A person page's rows: each value after its label, off the screen's edge.
        fun labelled(page: View, vararg rows: Pair<Int, String>) = rows.forEach { (label, value) ->
            val row = Device.shown(page).single { it is ViewGroup && Device.texts(it) == listOf(main.getString(label), value) }
            assertTrue(IntArray(2).also { (row as ViewGroup).getChildAt(0).getLocationOnScreen(it) }[0] > 0)
        }
        Thread.sleep(600)
        Device.tapText(children, "Emma Carter")
        val child = Device.open(ChildDetailActivity::class.java)
        Device.assertShows(child.window.decorView, "Last seen near Lincoln Park wearing a red jacket.")
        labelled(child.window.decorView, R.string.App_US_Warning9 to "12", R.string.App_US_Person_Sex to "Female", R.string.App_US_Person_Phone to "217-555-0100")
        child.finish()
        for ((entry, looks) in listOf(
            Triple(R.string.App_US_FBI1, "Marcus Hale", "The FBI is offering a reward of up to \$25,000") to listOf("41", "Brown", "Green"),
            Triple(R.string.App_US_FBI2, "Daniel Reyes", "last seen leaving his workplace in Springfield") to listOf("34", "Black", "Brown"),
        )) {
            val (page, person, shows) = entry
            val (age, hair, eyes) = looks
            Thread.sleep(600)
            Device.tapText(safety, main.getString(page))
            assertTrue(StandIn.await { Device.settle(); Device.texts(safety).contains(person) })
            Thread.sleep(600)
            Device.tapText(safety, person)
            val detail = Device.open(PersonDetailActivity::class.java)
            Device.assertShows(detail.window.decorView, main.getString(page))
            Device.assertShows(detail.window.decorView, shows)
            labelled(detail.window.decorView, R.string.App_US_Warning9 to age, R.string.App_US_Warning10 to hair, R.string.App_US_Person_Eyes to eyes)
            // The original link row copies the link itself.
            val link = detail.findViewById<View>(R.id.original_link)
            link.requestRectangleOnScreen(Rect(0, 0, link.width, link.height), true)
            Device.tap(link)
            val clip = detail.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
            assertTrue(clip, clip.startsWith("https://www.fbi.example/"))
            detail.finish()
        }
        Device.tapText(tabs.tabLayout, main.getString(R.string.App_Posts))
        Device.assertShows(Device.fragment(main, PostFeedFragment::class.java).requireView(), "Maria Lopez")
        // Home and back to the app: the posts still show.
        Device.homeAndBack(main)
        Device.assertShows(Device.fragment(main, PostFeedFragment::class.java).requireView(), "Maria Lopez")

        // The settings' location row names the chosen city.
        Device.tap(main.findViewById(R.id.navigation_me))
        Device.tap(Device.shownView(main.window.decorView, R.id.iv_setting))
        Device.assertShows(Device.open(AppSettingActivity::class.java).getBinding().menuLocation, "Springfield")
    }
}
