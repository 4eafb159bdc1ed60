package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.location.Location
import android.location.LocationManager
import app.chat.UserCenter
import app.location.CityLocator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.home.MeFragment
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
 * Me → settings → Location: the current city shows; "use my location" with a fix near Riverton locates it, then the
 * city search picks Bayport; the server learns each city.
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

        // Another city from the city search: Bayport.
        Thread.sleep(600) // the app drops a second tap within half a second (wall clock)
        Device.tap(b.tvLocation)
        val picker = Device.open(CitySearchActivity::class.java)
        val search = picker.binding as ActivitySearchCityBinding
        search.inputCityKey.setText("Bayport")
        assertTrue(StandIn.await { Device.settle(); Device.texts(search.rvCityList).any { it.startsWith("Bayport") } })
        Thread.sleep(600)
        Device.tapText(search.rvCityList, Device.texts(search.rvCityList).first { it.startsWith("Bayport") })
        Device.returnResult(picker, location)
        assertTrue(StandIn.await { CityLocator.getCurrentCity().serviceCityId == "1003" })
        Device.assertShows(b.root, "Bayport")
        assertTrue(StandIn.await { UserCenter.getCurrentUser()?.serviceCityId == "1003" })
    }
}
