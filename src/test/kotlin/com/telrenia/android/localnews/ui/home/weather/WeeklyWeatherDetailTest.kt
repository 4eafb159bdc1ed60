package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Store
import server.weatherOf
import ui.binding.FragmentHomeWeatherBinding
import ui.binding.ScrollableDetailBinding

/** The week's forecast, from the weather tab's title bar: the current city's seven days from today, in rows and in the day chart. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeeklyWeatherDetailTest {
    @Test
    fun theDaysOfTheForecastAreListedFromToday() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_weather))
        val tab = main.supportFragmentManager.fragments.filterIsInstance<HomeWeatherFragment>().single()
        Device.tap((tab.binding as FragmentHomeWeatherBinding).weeklyTitleBar)
        val week = Device.open(WeeklyWeatherDetailActivity::class.java)
        val b = week.binding as ScrollableDetailBinding
        assertTrue(StandIn.await { Device.settle(); week.forecastAdapter.itemCount == 7 })

        // The city's seven days as the stand-in holds them: today's high and low first; the week's low in the texts.
        // A fresh user's city has no id yet, so the stand-in answers for the city nearest to its point, as it did for the tab.
        val city = HomeWeatherFragment.currentCity!!
        val days = Store.load().weatherOf(city.serviceCityId, city.lat, city.lng).getAsJsonArray("days").map { it.asJsonObject }
        val today = Device.row(b.recyclerView, 0)
        assertEquals(setOf("Today", "${days[0].get("max").asInt}°/${days[0].get("min").asInt}°"),
            Device.texts(today).filter { it == "Today" || it.contains("°/") }.toSet())
        assertTrue(b.dayWeatherView.height > 0)
        assertEquals("${days.minOf { it.get("min").asInt }}°", b.text1.text.toString())
        assertTrue(b.text3.text.startsWith(week.getString(R.string.Weather_Rain_Day, "")))
    }
}
