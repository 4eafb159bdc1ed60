package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import android.widget.TextView
import app.chat.UserCenter
import app.location.CityLocator
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import server.Store
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.binding.ActivitySearchCityBinding

/**
 * Me → settings → Location: the current city shows; "use my location" with a fix near Riverton locates it; the
 * country has its own screen; the city search reports a city it does not know, then picks Bayport; the server learns
 * each city, and the local feed and the weather tab follow the picked one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationPickTest {
    @Test
    fun aCityIsLocatedThenAnotherIsPicked() {
        val app = RuntimeEnvironment.getApplication()
        // The user has allowed location; the device's GPS is on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_me))
        Device.tap(main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single().binding!!.ivSetting)
        val settings = Device.open(AppSettingActivity::class.java)
        Device.tap(settings.getBinding().menuLocation)
        val location = Device.open(LocalSettingActivity::class.java)
        val b = location.supportFragmentManager.fragments.filterIsInstance<LocationSettingFragment>().single().binding!!
        Device.assertShows(b.root, CityLocator.getCurrentDisplayName())

        // The fix near Riverton: the server names the city, which becomes the current one and the user's.
        Device.tap(b.ivDoLocation)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.0; longitude = -108.4 })
        assertTrue(StandIn.await { CityLocator.getCurrentCity().serviceCityId == "1002" })
        Device.assertShows(b.root, "Riverton")
        assertTrue(StandIn.await { UserCenter.getCurrentUser()?.serviceCityId == "1002" })

        // The country is chosen on its own screen.
        Thread.sleep(600) // the app drops a second tap within half a second (wall clock)
        Device.tap(b.tvCountry)
        val country = Device.open(SelectCountryActivity::class.java)
        Device.assertShows(country.window.decorView, "Canada")
        Device.back(country)

        // Another city from the city search. One it does not know is reported first, from the form under the
        // list, with the city, the state and the ZIP code each in its place.
        Thread.sleep(600)
        Device.tap(b.tvLocation)
        val picker = Device.open(CitySearchActivity::class.java)
        val search = picker.binding as ActivitySearchCityBinding
        search.inputCityKey.setText("Lakeside")
        assertTrue(StandIn.await { Device.settle(); Device.shown(search.rvCityList).any { it.id == R.id.tv_on_find_tip } })
        Device.tapLink(Device.shownView(search.rvCityList, R.id.tv_on_find_tip) as TextView)
        val form = Device.shownView(search.rvCityList, R.id.ll_add_city_info)
        (Device.shownView(form, R.id.et_city) as EditText).setText("Lakeside")
        (Device.shownView(form, R.id.et_admin) as EditText).setText("Michigan")
        (Device.shownView(form, R.id.et_code) as EditText).setText("49000")
        Thread.sleep(600)
        Device.tap(Device.shownView(form, R.id.tv_submit))
        assertTrue(StandIn.await { reports().any { it.get("city").asString == "Lakeside" && it.get("admin").asString == "Michigan" && it.get("code").asString == "49000" } })
        // Its success note goes, and the search starts afresh (the form's and the search box's texts cleared).
        assertTrue(StandIn.await { Device.settle(); search.inputCityKey.text.isEmpty() && picker.supportFragmentManager.fragments.none { it.isVisible } })
        Thread.sleep(600)
        search.inputCityKey.setText("Bayport")
        assertTrue(StandIn.await { Device.settle(); Device.texts(search.rvCityList).any { it.startsWith("Bayport") } })
        Thread.sleep(600)
        Device.tapText(search.rvCityList, Device.texts(search.rvCityList).first { it.startsWith("Bayport") })
        Device.returnResult(picker, location)
        assertTrue(StandIn.await { CityLocator.getCurrentCity().serviceCityId == "1003" })
        Device.assertShows(b.root, "Bayport")
        assertTrue(StandIn.await { UserCenter.getCurrentUser()?.serviceCityId == "1003" })

        // Back on the main screen, the local feed shows Bayport's news under its name, and the weather tab Bayport.
        Device.back(location)
        Device.back(settings)
        Device.tap(main.findViewById(R.id.navigation_local))
        Device.tapText(main.window.decorView, main.getString(R.string.App_Home_Local))
        val news = Store.load().table("news").filter { it.get("city_name")?.asString == "Bayport" }.map { it.get("title").asString }
        val feed = Device.fragment(main, LocalFragment::class.java).requireView()
        assertTrue("Bayport's news not shown in ${Device.texts(feed)}", StandIn.await { Device.layOut(feed); Device.texts(feed).any { it in news } })
        Device.assertShows(feed, "Bayport, TX")
        Device.tap(main.findViewById(R.id.navigation_weather))
        Device.assertShows(Device.shownView(main.window.decorView, R.id.tv_location), "Bayport")
    }

    /** The city reports the stand-in holds. */
    private fun reports(): List<JsonObject> = StandIn.table("service_reports").map { JsonParser.parseString(it).asJsonObject }
}
