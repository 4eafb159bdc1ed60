package com.telrenia.android.localnews.ui.home.weather

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.location.CityLocator
import app.popup.MenuItemType
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.weather.data.WeatherConst
import org.junit.After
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
import ui.binding.FragmentHomeWeatherBinding

/** The weather tab against the stand-in: the city's current, hourly and weekly weather, its alert, and the unit switch. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
// The sandbox of StartTest, where the stand-in is the first server the app's client is built for.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeWeatherTabTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun resetUnit() = WeatherConst.changeUnit(WeatherConst.UNIT_F)

    @Test
    fun theTabShowsTheCitysWeatherAndItsAlertAndSwitchesTheUnit() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        WeatherConst.changeUnit(WeatherConst.UNIT_F)
        val bayport = Gson().fromJson("""{"id":"1003","name":"Bayport","admin_name":"Texas","name_ascii":"Bayport",
            "admin_name_ascii":"Texas","country":"United States","iso":"US","lat":29.37,"lon":-94.91}""", City::class.java)
        CityLocator.saveCurrentCity(true, bayport, true)
        val host = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        val tab = HomeWeatherFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val b = tab.binding as FragmentHomeWeatherBinding

        // Bayport's 79 °F now, its next hours, and its flood watch.
        assertTrue(StandIn.await { b.tvCurTemp.text == "79" && b.weatherAlert.isVisible })
        assertEquals("Bayport", b.tvLocation.text.toString())
        assertEquals("℉", b.tvCurTempUnit.text.toString())
        assertEquals(79f, tab.viewModel.hourlyWeather.value!!.first().main!!.temp)
        assertEquals(app.getString(R.string.App_BadWeather_DetailTitle, "1"), b.alertText.text.toString())
        b.weatherWarnning.performClick()
        assertEquals(WeatherAlertDetailActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)

        // The week opens from its title bar with the city's seven days.
        Thread.sleep(600)
        b.weeklyTitleBar.performClick()
        val weekly = shadowOf(host).nextStartedActivity
        assertEquals(WeeklyWeatherDetailActivity::class.java.name, weekly.component?.className)
        val week = Robolectric.buildActivity(WeeklyWeatherDetailActivity::class.java, weekly).setup().get()
        assertTrue(StandIn.await { week.forecastAdapter.itemCount == 7 })

        // °C from the unit menu: 79 °F shows as 26 °C.
        Thread.sleep(600)
        b.actionChangeUnit.performClick()
        Thread.sleep(600)
        shadowOf(app).latestPopupWindow.contentView.findViewWithTag<View>(MenuItemType.MENU_CENTIGRADE).performClick()
        assertTrue(StandIn.await { b.tvCurTemp.text == "26" })
        assertEquals("℃", b.tvCurTempUnit.text.toString())
    }
}
