package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.location.Location
import android.location.LocationManager
import app.location.CityLocator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Store
import ui.binding.ActivitySearchCityBinding

/**
 * The local feed's city row opens the city search: a second city is searched for and picked, a third found by
 * "Use my location" with a fix near it; the local feed and the weather tab follow each.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocalCityChangeTest {
    @Test
    fun theFeedAndTheWeatherFollowAPickedThenALocatedCity() {
        val app = RuntimeEnvironment.getApplication()
        // The user has allowed location; the device's GPS is on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = Device.launch()
        Device.localCity(main, "Springf", "Springfield, IL 62701")

        // Bayport, searched for and picked.
        val picker = openPicker(main)
        val search = picker.binding as ActivitySearchCityBinding
        search.inputCityKey.setText("Bayport")
        assertTrue(StandIn.await { Device.settle(); Device.texts(search.rvCityList).any { it.startsWith("Bayport") } })
        Thread.sleep(600) // the app drops a second tap within half a second (wall clock)
        Device.tapText(search.rvCityList, Device.texts(search.rvCityList).first { it.startsWith("Bayport") })
        assertTrue(picker.isFinishing)
        follows(main, "Bayport", "TX")

        // Riverton, from the device's location.
        val picker2 = openPicker(main)
        val list = (picker2.binding as ActivitySearchCityBinding).rvCityList
        Thread.sleep(600)
        Device.tap(Device.shownView(list, R.id.btn_location))
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.0; longitude = -108.4 })
        assertTrue(StandIn.await { CityLocator.getCurrentCity().cityName == "Riverton" })
        Device.assertShows(list, "Riverton")
        picker2.onBackPressedDispatcher.onBackPressed()
        follows(main, "Riverton", "WY")
    }

    /** The local page's city row, tapped: the city search opens. */
    private fun openPicker(main: MainActivity): CitySearchActivity {
        Device.tap(main.findViewById(R.id.navigation_local))
        Thread.sleep(600)
        // The row comes with the feed's first page.
        assertTrue(StandIn.await { Device.layOut(main.window.decorView); Device.shown(main.window.decorView).any { it.id == R.id.v_location } })
        Device.tap(Device.shownView(main.window.decorView, R.id.v_location))
        return Device.open(CitySearchActivity::class.java)
    }

    /** The local feed shows the city's news under its name and state, and the weather tab the city. */
    private fun follows(main: MainActivity, city: String, state: String) {
        val news = Store.load().table("news").filter { it.get("city_name")?.asString == city }.map { it.get("title").asString }
        val feed = Device.fragment(main, LocalFragment::class.java).requireView()
        assertTrue("$city's news not shown in ${Device.texts(feed)}", StandIn.await { Device.layOut(feed); Device.texts(feed).any { it in news } })
        Device.assertShows(feed, "$city, $state")
        Device.tap(main.findViewById(R.id.navigation_weather))
        Device.assertShows(Device.shownView(main.window.decorView, R.id.tv_location), city)
    }
}
