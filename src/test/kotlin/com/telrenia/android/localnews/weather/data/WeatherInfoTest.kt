package com.telrenia.android.localnews.weather.data

import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class WeatherInfoTest {
    // 2024-08-12 23:30 UTC, which is already 08/13 at UTC+2
    private val info = Gson().fromJson(
        """{"main":{"temp":70},"dt":1723505400,"timezoneOffset":7200}""", WeatherInfo::class.java
    )

    @After
    fun resetUnit() = WeatherConst.changeUnit(WeatherConst.UNIT_F)

    @Test
    fun temperatureFollowsTheChosenUnit() {
        WeatherConst.changeUnit(WeatherConst.UNIT_F)
        assertEquals("70°", info.getTempMelteVan())
        assertEquals("℉", WeatherConst.getUnit())
        WeatherConst.changeUnit(WeatherConst.UNIT_C)
        assertEquals("21°", info.getTempMelteVan())
        assertEquals("℃", WeatherConst.getUnit())
    }

    @Test
    fun dateIsTheCityLocalDate() {
        assertEquals("08/13", info.currentDate)
    }
}
