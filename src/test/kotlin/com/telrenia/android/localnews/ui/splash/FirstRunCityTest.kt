package com.telrenia.android.localnews.ui.splash

import android.os.Looper
import android.widget.TextView
import app.location.CityLocator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.tencent.mmkv.MMKV
import home.tabs.HomeTabAdapter
import java.time.Duration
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
import ui.binding.FragmentLocalGuideBinding
import ui.binding.TabsWithHeaderBinding

/** A new user's first run: from the launcher to the main screen, whose local tab asks for a city and then shows its feed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
// The sandbox of StartTest, where the stand-in is the first server the app's client is built for.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstRunCityTest {
    @Test
    fun aNewUserChoosesACityOnTheLocalTab() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        // A new user has chosen no city yet.
        MMKV.defaultMMKV().encode("key_has_select_city", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
        main.viewBinding.bottomNav.selectedItemId = R.id.navigation_local
        val tabs = main.mainLocalFragment.binding as TabsWithHeaderBinding
        assertTrue(StandIn.await { (tabs.pager.adapter?.itemCount ?: 0) > 1 })
        // The local tab, second after top news, asks a new user for a city.
        tabs.pager.currentItem = 1
        var guide: LocalGuideFragment? = null
        assertTrue(StandIn.await { guide = main.mainLocalFragment.getTabFragment(1) as? LocalGuideFragment; guide?.isResumed == true })

        // The search answers the stand-in's Springfield, which the user picks.
        val b = guide!!.binding as FragmentLocalGuideBinding
        b.inputCityKey.setText("Springf")
        assertTrue(StandIn.await { b.rvCityList.findViewHolderForAdapterPosition(0) != null })
        b.rvCityList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Springfield", CityLocator.getCurrentCity().cityName)

        // The guide gives way to the chosen city's local feed, in its place.
        assertTrue(StandIn.await { main.mainLocalFragment.getTabFragment(1) is LocalFragment })
        assertEquals(1, tabs.pager.currentItem)
        // The tab strip shows the pager's tabs by name.
        assertEquals((tabs.pager.adapter as HomeTabAdapter).tabs.map { it.tabName },
            (0 until tabs.tabLayout.tabCount).map { (tabs.tabLayout.getTabAt(it)!!.customView as TextView).text.toString() })
    }
}
