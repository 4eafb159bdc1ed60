package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.weather.data.WeatherConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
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

        // The stand-in user's Springfield: today 74°/55°, a south wind; the week's low of 48° is on its fourth day.
        val today = Device.row(b.recyclerView, 0)
        assertEquals(setOf("Today", "74°/55°"), Device.texts(today).filter { it == "Today" || it.contains("°/") }.toSet())
        Device.assertShows(today, "S")
        assertTrue(b.dayWeatherView.height > 0)
        assertEquals("48°", b.text1.text.toString())
        assertEquals(week.getString(R.string.Weather_Rain_Day, "1"), b.text3.text.toString())
    }
}
