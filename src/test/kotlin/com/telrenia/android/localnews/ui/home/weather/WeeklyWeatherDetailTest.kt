package com.telrenia.android.localnews.ui.home.weather

import app.chat.ClientHolder
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import app.location.CityLocator
import app.weather.WeeklyWeatherAdapter
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.binding.ScrollableDetailBinding

/** The weekly forecast screen, fed from the weather the app already holds for its city (no server here). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class WeeklyWeatherDetailTest {
    @After
    fun resetUnit() = WeatherConst.changeUnit(WeatherConst.UNIT_F)

    @Test
    fun theDaysOfTheForecastAreListedFromToday() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The app's client outlives the test that built it: its network check looks at this test's application.
        ClientHolder.api.app = org.robolectric.RuntimeEnvironment.getApplication()
        WeatherConst.changeUnit(WeatherConst.UNIT_F)
        val city = HomeWeatherFragment.currentCity ?: CityLocator.getCurrentCity()
        val now = DateSyncInterceptor.getCorrectedTime()
        val dt = now / 1000
        // The detail as the server sends it, stored when it was fetched a moment ago.
        val detail = """{"location_version":1,"location_id":5,"timezone":0,
            "current":{"weather":{"id":800,"main":"Clear","description":"clear"},"main":{"temp":70,"temp_min":60,"temp_max":80},"dt":$dt},
            "hours_list":[],
            "days_list":[
              {"weather":{"description":"clear"},"main":{"temp":70,"temp_min":50,"temp_max":75,"humidity":67.8},"wind":{"speed":10,"deg":90},"pop":0.35,"dt":$dt},
              {"weather":{"description":"cloudy"},"main":{"temp":60,"temp_min":40,"temp_max":62},"dt":${dt + 86400}}],
            "updateTime":$now}"""
        MMKV.defaultMMKV().encode("key_weather_detail_" + city.serviceCityId.ifEmpty { "${city.lat}_${city.lng}" }, detail)

        val activity = Robolectric.buildActivity(WeeklyWeatherDetailActivity::class.java).setup().get()
        val end = System.nanoTime() + 10_000_000_000L
        while (activity.forecastAdapter.itemCount == 0 && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(2, activity.forecastAdapter.itemCount)

        val list = (activity.binding as ScrollableDetailBinding).recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val first = (list.findViewHolderForAdapterPosition(0) as WeeklyWeatherAdapter.WeeklyWeatherViewHolder).binding
        assertEquals("Today", first.tvTime.text.toString())
        assertEquals("75°/50°", first.tvTemp.text.toString())
        assertEquals("E", first.tvWindDir.text.toString())
        assertEquals("67%", first.tvHumidity.text.toString())
        assertEquals("35%", first.tvPop.text.toString())
        val second = (list.findViewHolderForAdapterPosition(1) as WeeklyWeatherAdapter.WeeklyWeatherViewHolder).binding
        assertEquals("62°/40°", second.tvTemp.text.toString())
        assertEquals("-", second.tvWindDir.text.toString())
    }
}
