package com.telrenia.android.localnews.weather.data

import android.app.Application
import com.telrenia.android.localnews.weather.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rules behind the air quality and wind shown on the weather tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirAndWindTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun airQualityIsTheWorstPollutantOnTheEpaScale() {
        // PM2.5 of 12 µg/m³ lies in the 9.1–35.4 band: 51 + 2.9 × 49 / 26.3 ≈ 56, "moderate".
        val moderate = AirComponents(pm = 12f)
        assertEquals(56, moderate.changePmToAqi())
        assertEquals(context.getString(R.string.Weather_Aqi_Normal), moderate.getAqi(context))
        // PM10 of 200 (band 155–254 → 101–150) outweighs the same PM2.5.
        assertEquals(123, AirComponents(pm = 12f, pm10 = 200f).changePmToAqi())
        // Beyond the last breakpoint the index starts the hazardous band.
        val hazardous = AirComponents(pm = 300f)
        assertEquals(301, hazardous.changePmToAqi())
        assertEquals(context.getString(R.string.Weather_Aqi_Hazardous), hazardous.getAqi(context))
        assertEquals(0, AirComponents(pm = -5f).changePmToAqi())
    }

    @Test
    fun nitrogenAndSulphurDioxideCountInPartsPerBillion() {
        // NO2 of 200 µg/m³ is 106 ppb, in the 101–360 band: 101 + 5 × 49 / 259 ≈ 102.
        assertEquals(102, AirComponents(no2 = 200f).changePmToAqi())
        // SO2 of 100 µg/m³ is 38 ppb, in the 36–75 band: 51 + 2 × 49 / 39 ≈ 54.
        assertEquals(54, AirComponents(so2 = 100f).changePmToAqi())
    }

    @Test
    fun windDirectionAndSpeedFollowTheCompassAndTheUnits() {
        fun dir(deg: Float) = WeatherWind(null, deg).getWindDegDesc(context)
        assertEquals("N", dir(10f))
        assertEquals("N", dir(350f))
        assertEquals("NE", dir(22.5f))
        assertEquals("E", dir(90f))
        assertEquals("NW", dir(337.5f))
        assertEquals("", WeatherWind(null, null).getWindDegDesc(context))
        assertEquals("22 mph", WeatherWind(10f, 0f).getWindSpeed(true))
        assertEquals("10 m/s", WeatherWind(10f, 0f).getWindSpeed(false))
        assertEquals("", WeatherWind(null, 0f).getWindSpeed(true))
    }
}
