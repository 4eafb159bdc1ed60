package com.telrenia.android.localnews.ui.home.weather

import android.content.Intent
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.popup.MenuItemType
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.AddWeatherWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.weather.widget.WeatherItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.binding.ActivitySearchCityBinding
import ui.binding.FragmentHomeWeatherBinding

/** The weather tab from the launcher: two cities picked in its city search, each one's weather, week and details, the share, alert and widget tip, the unit switch, the news, and leaving the tab. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeWeatherTabTest {
    @Test
    fun theTabShowsAPickedCitysWeatherAndAlertSwitchesTheUnitAndCanBeLeft() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_weather))
        val tab = main.supportFragmentManager.fragments.filterIsInstance<HomeWeatherFragment>().single()
        val b = tab.binding as FragmentHomeWeatherBinding

        // The city search: the start of a name and Enter find the city, which the user picks.
        fun pick(key: String, city: String) {
            Thread.sleep(600) // the app drops a second tap within half a second (wall clock)
            Device.tap(b.changeCity)
            val picker = Device.open(CitySearchActivity::class.java)
            val search = picker.binding as ActivitySearchCityBinding
            search.inputCityKey.setText(key)
            search.inputCityKey.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            assertTrue(StandIn.await { Device.settle(); Device.texts(search.rvCityList).any { it.startsWith(city) } })
            Thread.sleep(600)
            Device.tapText(search.rvCityList, Device.texts(search.rvCityList).first { it.startsWith(city) })
            Device.returnResult(picker, main)
        }
        // A city's seven days (their height, and the week's lowest) and each detail with its value.
        fun showsTheWeek(city: String, lowest: String, vararg details: Pair<WeatherItem, String>) {
            assertTrue(StandIn.await { Device.settle(); b.tvLocation.text == city && b.leftText.text == lowest && details.all { it.first.binding.name.text == it.second } })
            Device.layOut(b.root)
            assertTrue(b.dayWeatherView.isShown && b.dayWeatherView.height >= 7 * 52 * main.resources.displayMetrics.density - 1)
            for ((item, value) in details) {
                assertTrue(item.binding.desc.text.isNotBlank())
                assertEquals(listOf(item.binding.desc.text.toString(), value), Device.texts(item).take(2))
            }
        }
        pick("Ba", "Bayport")

        // Bayport's 79 °F now, its next hours, its week and details, and its flood watch, which opens the alert's page.
        assertTrue(StandIn.await { Device.settle(); b.tvCurTemp.text == "79" && b.weatherAlert.isVisible })
        showsTheWeek("Bayport", "72°", b.weatherHumidity to "85", b.weatherUltraviolet to "8", b.weatherVisibility to "10.0",
            b.weatherDewPoint to "59", b.weatherAirPressure to "1015", b.weatherRainFall to "10")
        // Share opens the share sheet with Bayport's weather.
        Device.tap(b.cardShare)
        val share = Device.open(ShareAppActivity::class.java)
        Device.assertShows(Device.fragment(share, ShareDialog::class.java).requireView(), main.getString(R.string.APP_Weather_Share_Content2, "Bayport"))
        assertEquals("79", share.weatherInfo!!.temp)
        // Its More sends the weather's words with a link to it (the sheet slides up first).
        Device.settle(java.time.Duration.ofSeconds(2))
        Device.tapText(Device.fragment(share, ShareDialog::class.java).requireView(), "More")
        var sent: Intent? = null
        assertTrue(StandIn.await { sent = generateSequence { shadowOf(main.application).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; sent != null })
        val text = sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(main.getString(R.string.APP_Weather_Share_Content2, "Bayport") + "\nhttps://www.newsshare.example/"))
        share.finish()
        Device.assertShows(b.root, "Bayport")
        assertEquals("℉", b.tvCurTempUnit.text.toString())
        assertEquals(79f, tab.viewModel.hourlyWeather.value!!.first().main!!.temp)
        Device.assertShows(b.root, main.getString(R.string.App_BadWeather_DetailTitle, "1"))

        // The widget tip's link: the weather widget's preview (the app's city, as the widget shows it) with its now and next
        // days, each text apart from the others, and its add and close buttons.
        b.scrollView.scrollTo(0, b.tvAddWidgetTip.top)
        Device.tapLink(b.tvAddWidgetTip)
        val tip = Device.fragment(main, AddWeatherWidgetTipDialog::class.java)
        val tipRoot = Device.dialogRoot(tip)
        val preview = tipRoot.findViewById<View>(R.id.card)
        // It reads at a phone's width: its preview spans most of the screen, under its title.
        val screen = main.resources.displayMetrics.widthPixels
        assertTrue(StandIn.await { Device.layOut(tipRoot); preview.width >= screen * 3 / 4 && tipRoot.findViewById<View>(R.id.tv_widget_title).width > 0 })
        assertTrue(StandIn.await { Device.settle(); Device.texts(preview).containsAll(listOf("℉", main.getString(R.string.App_Date_Tomorrow))) })
        val texts = Device.shown(preview).filterIsInstance<TextView>().filter { it.text.isNotBlank() }
        fun at(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        texts.forEachIndexed { i, a -> texts.drop(i + 1).forEach { c -> assertFalse("${a.text} over ${c.text}", Rect.intersects(at(a), at(c))) } }
        // Add opens the list of widgets to add, and the tip closes.
        Device.tapText(tipRoot, main.getString(R.string.App_RewardsCenter_Widget_Add))
        Device.open(com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity::class.java).finish()
        assertTrue(StandIn.await { Device.settle(); !tip.isAdded })
        b.scrollView.scrollTo(0, 0)
        Device.tap(b.weatherAlert)
        Device.tap(b.weatherWarnning)
        val alert = Device.open(WeatherAlertDetailActivity::class.java)
        Device.assertShows(alert.window.decorView, "Flood Watch")
        Device.back(alert)

        // °C from the unit menu: 79 °F shows as 26 °C; and back (the unit is kept for the next start).
        for ((unit, temp) in listOf(MenuItemType.MENU_CENTIGRADE to "26", MenuItemType.MENU_FAHRENHEIT to "79")) {
            Thread.sleep(600)
            Device.tap(b.actionChangeUnit)
            Device.tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewWithTag<View>(unit))
            assertTrue(StandIn.await { Device.settle(); b.tvCurTemp.text == temp })
        }
        assertEquals("℉", b.tvCurTempUnit.text.toString())

        // Springfield: its own week and details; its news read as text.
        pick("Sp", "Springfield")
        showsTheWeek("Springfield", "48°", b.weatherHumidity to "40", b.weatherUltraviolet to "3", b.weatherDewPoint to "48")
        assertTrue(StandIn.await { Device.settle(); Device.texts(b.list).any { it.startsWith("The city council voted on Tuesday") } })
        assertFalse(Device.texts(b.list).toString(), Device.texts(b.list).any { "<p>" in it })

        // The tab is left for the news tab.
        Device.tap(main.findViewById(R.id.navigation_news))
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<NewsFragment>().single().isResumed)
        assertFalse(main.isFinishing)
    }
}
