package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetHostView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import ui.binding.ActivitySearchCityBinding

/** Home-screen widgets as a launcher places them after the app's start: each shows its content, readable. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeWidgetTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * The widget as the launcher shows it: its last views applied in the launcher's host view (which sends a tapped
     * view's PendingIntent with the view's fill-in), laid out in a cell of this size (dp). Robolectric's own
     * updateAppWidget applies them into a view with no parent, where a list's inline rows get no adapter.
     */
    private fun hosted(id: Int, widthDp: Int, heightDp: Int): View {
        val info = ReflectionHelpers.getField<Map<Int, Any>>(manager, "widgetInfos")[id]!!
        val density = app.resources.displayMetrics.density
        val handler = RemoteViews.InteractionHandler { view, pending, response -> pending.send(view.context, 0, response.getLaunchOptions(view).first); true }
        return AppWidgetHostView(app, handler).apply {
            setAppWidget(id, AppWidgetManager.getInstance(app).getAppWidgetInfo(id))
            addView(ReflectionHelpers.getField<RemoteViews>(info, "lastRemoteViews").apply(app, this, handler))
            measure(View.MeasureSpec.makeMeasureSpec((widthDp * density).toInt(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((heightDp * density).toInt(), View.MeasureSpec.EXACTLY))
            layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    private fun shownTexts(root: View): List<TextView> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root).filter { it.text.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Where the view lies in the widget. */
    private fun bounds(v: View): Rect {
        var x = 0; var y = 0; var p: View? = v
        while (p != null) { x += p.left; y += p.top; p = p.parent as? View }
        return Rect(x, y, x + v.width, y + v.height)
    }

    /** Placed at its declared minimum size (dp); texts: how many its content shows at least (the small news widget shows only its title over the cover). */
    private class Placed(val provider: Class<out AppWidgetProvider>, val layout: Int, val widthDp: Int, val heightDp: Int, val texts: Int = 2)

    /**
     * As on a device, an explicit broadcast reaches its named widget provider alone (Robolectric hands it to every receiver whose
     * filter matches, so the app's redraw of one kind, sent late under load, had every provider draw its own layout into that widget).
     */
    @Before
    fun explicitWidgetBroadcasts() = shadowOf(app).registeredReceivers.filter { it.broadcastReceiver is AppWidgetProvider }
        .forEach { receiver -> receiver.intentFilter.actionsIterator()?.let { while (it.hasNext()) { it.next(); it.remove() } } }

    @Test
    fun everyWidgetShowsItsContentReadable() {
        // A fresh install (MMKV's test store outlives the test).
        MMKV.defaultMMKV().clearAll()
        Device.launch()
        // The news widgets (the weather, trends, safety and points ones need a city a fresh install lacks).
        showReadable(
            Placed(MinNewsMelteVan::class.java, R.layout.view_min_news_desk_widget, 110, 110, texts = 1),
            Placed(BigNewsMelteVanProvider::class.java, R.layout.view_big_news_desk_widget, 250, 250),
            Placed(LongNewsMelteVan::class.java, R.layout.view_long_news_desk_widget, 250, 110),
        )
    }

    @Test
    fun theWeatherTrendsSafetyAndPointsWidgetsShowTheChosenCitysDataReadable() {
        MMKV.defaultMMKV().clearAll()
        Device.localCity(Device.launch(), "Springfield", "Springfield, IL 62701")
        showReadable(
            // The small safety widget shows its city's report alone (placed before the big one).
            Placed(MinSafetyMapMelteVan::class.java, R.layout.view_min_safety_map_desk_widget, 110, 110),
            Placed(BigSafetyMapMelteVan::class.java, R.layout.view_big_safety_map_desk_widget, 250, 180),
            Placed(MinGoogleTrendsMelteVan::class.java, R.layout.view_min_trends_desk_widget, 110, 110),
            Placed(BigGoogleTrendsMelteVan::class.java, R.layout.view_big_trends_desk_widget, 250, 180),
            Placed(MinWeatherMelteVan::class.java, R.layout.view_min_weather_desk_widget, 110, 110),
            Placed(LongWeatherMelteVan::class.java, R.layout.view_long_weather_desk_widget, 250, 110),
            Placed(BigWeatherMelteVan::class.java, R.layout.view_big_weather_desk_widget, 250, 250),
            Placed(MinCheckInMelteVan::class.java, R.layout.view_min_check_in_desk_widget, 110, 110),
            Placed(MinRewardsCenterMelteVan::class.java, R.layout.view_min_rewards_center_desk_widget, 110, 110),
            Placed(BigRewardsCenterMelteVan::class.java, R.layout.view_big_rewards_center_desk_widget, 250, 180),
        )
    }

    @Test
    fun afterACityChangeEveryPlacedWidgetShowsTheNewCity() {
        MMKV.defaultMMKV().clearAll()
        val main = Device.launch()
        Device.localCity(main, "Springfield", "Springfield, IL 62701")
        // The widgets that name their city, or show its temperature now (Springfield's 68°, Bayport's 79°).
        val placed = listOf(
            Placed(MinWeatherMelteVan::class.java, R.layout.view_min_weather_desk_widget, 110, 110),
            Placed(LongWeatherMelteVan::class.java, R.layout.view_long_weather_desk_widget, 250, 110),
            Placed(BigWeatherMelteVan::class.java, R.layout.view_big_weather_desk_widget, 250, 250),
            Placed(BigNewsMelteVanProvider::class.java, R.layout.view_big_news_desk_widget, 250, 250),
            Placed(LongNewsMelteVan::class.java, R.layout.view_long_news_desk_widget, 250, 110),
            Placed(LongNewsMelteVanUpdater::class.java, R.layout.view_long_news_desk_widget, 250, 110),
            Placed(BigSafetyMapMelteVan::class.java, R.layout.view_big_safety_map_desk_widget, 250, 180),
        ).associateWith { manager.createWidget(it.provider, it.layout) }
        fun without(city: String, temperature: String) = placed.filter { (w, id) ->
            shownTexts(hosted(id, w.widthDp, w.heightDp)).none { city in it.text || it.text.toString() == temperature }
        }.map { it.key.provider.simpleName }
        StandIn.await(Duration.ofSeconds(60)) { without("Springfield", "68").isEmpty() }
        assertEquals(listOf<String>(), without("Springfield", "68"))

        // Bayport, picked in the city search that the local feed's city row opens.
        Thread.sleep(600)
        assertTrue(StandIn.await { Device.layOut(main.window.decorView); Device.shown(main.window.decorView).any { it.id == R.id.v_location } })
        Device.tap(Device.shownView(main.window.decorView, R.id.v_location))
        val picker = Device.open(CitySearchActivity::class.java)
        val search = picker.binding as ActivitySearchCityBinding
        search.inputCityKey.setText("Bayport")
        assertTrue(StandIn.await { Device.settle(); Device.texts(search.rvCityList).any { it.startsWith("Bayport") } })
        Thread.sleep(600) // the app drops a second tap within half a second (wall clock)
        Device.tapText(search.rvCityList, Device.texts(search.rvCityList).first { it.startsWith("Bayport") })
        StandIn.await(Duration.ofSeconds(60)) { without("Bayport", "79").isEmpty() }
        assertEquals(listOf<String>(), without("Bayport", "79"))
        // The two long-news widgets, updated together, both list their news.
        placed.filterKeys { it.layout == R.layout.view_long_news_desk_widget }.forEach { (w, id) ->
            assertTrue(w.provider.simpleName, StandIn.await { hosted(id, w.widthDp, w.heightDp).findViewById<ListView>(R.id.list_view).adapter?.count == 3 })
        }
    }

    /** Each widget placed shows its content (not the loading or no-data state), every text apart from the others. */
    private fun showReadable(vararg widgets: Placed) {
        val loading = app.getString(R.string.App_Loading_News)
        for (w in widgets) {
            val name = w.provider.simpleName
            val id = manager.createWidget(w.provider, w.layout)
            val shown = StandIn.await {
                hosted(id, w.widthDp, w.heightDp).let { v ->
                    v.findViewById<View>(R.id.ll_no_data)?.visibility != View.VISIBLE && shownTexts(v).let { t -> t.size >= w.texts && t.none { loading in it.text } }
                }
            }
            assertTrue("$name: ${shownTexts(hosted(id, w.widthDp, w.heightDp)).map { it.text }}", shown)
            val texts = shownTexts(hosted(id, w.widthDp, w.heightDp))
            texts.forEachIndexed { i, a ->
                texts.drop(i + 1).forEach { b -> assertFalse("$name: \"${a.text}\" over \"${b.text}\"", Rect.intersects(bounds(a), bounds(b))) }
            }
            // Each text shows whole: inside the views around it (a list's rows scroll), as tall as its lines, a one-line text not cut short.
            texts.forEach { t ->
                var p: View = t
                while (p.parent is View && p.parent !is AdapterView<*>) {
                    p = p.parent as View
                    assertTrue("$name: \"${t.text}\" ${bounds(t)} is cut by ${bounds(p)}", bounds(p).contains(bounds(t)))
                }
                assertTrue("$name: \"${t.text}\" is cut (${t.height} px)", t.height >= t.layout.height + t.totalPaddingTop + t.totalPaddingBottom)
                assertTrue("$name: \"${t.text}\" is cut short", t.maxLines > 1 || t.layout.getEllipsisCount(0) == 0)
            }
        }
    }

    /** The widget's view of this id as the launcher shows it, tapped: its PendingIntent sent, the screen it opens followed through the splash. */
    private fun tapWidget(id: Int, widthDp: Int, heightDp: Int, view: Int) {
        val v = hosted(id, widthDp, heightDp).findViewById<View>(view)
        assertTrue("$v has no tap", v.performClick())
        Device.open(SplashActivity::class.java)
    }

    @Test
    fun aNewsWidgetsTapOpensItsArticle() {
        MMKV.defaultMMKV().clearAll()
        Device.launch()
        val id = manager.createWidget(MinNewsMelteVan::class.java, R.layout.view_min_news_desk_widget)
        assertTrue(StandIn.await { hosted(id, 110, 110).findViewById<TextView>(R.id.tv_news_title).text.isNotBlank() })
        val title = hosted(id, 110, 110).findViewById<TextView>(R.id.tv_news_title).text.toString()
        tapWidget(id, 110, 110, R.id.rootView)
        Device.open(MainActivity::class.java)
        val article = Device.open(NewsDetailActivity::class.java)
        assertTrue(StandIn.await { article.currentNews?.title == title })
    }

    @Test
    fun theLongNewsWidgetListsItsNewsAndARowOpensItsArticle() {
        MMKV.defaultMMKV().clearAll()
        Device.launch()
        val id = manager.createWidget(LongNewsMelteVan::class.java, R.layout.view_long_news_desk_widget)
        val rows = { hosted(id, 250, 180).findViewById<ListView>(R.id.list_view) }
        // Its three news, one a row, each row shown in the list with its title.
        assertTrue(StandIn.await { rows()?.let { l -> l.childCount == 3 && (0 until 3).all { l.getChildAt(it).findViewById<TextView>(R.id.tv_news_title_1).text.isNotBlank() } } == true })
        val list = rows()
        (0 until 3).map { list.getChildAt(it) }.forEach { row -> assertTrue("$row lies outside the list", row.height > 0 && row.bottom <= list.height) }
        val title = list.getChildAt(1).findViewById<TextView>(R.id.tv_news_title_1).text.toString()
        // A tap on the second row, as the list hands it on.
        assertTrue(list.performItemClick(list.getChildAt(1), 1, list.adapter.getItemId(1)))
        Device.open(SplashActivity::class.java)
        Device.open(MainActivity::class.java)
        val article = Device.open(NewsDetailActivity::class.java)
        assertTrue(StandIn.await { article.currentNews?.title == title })
    }

    @Test
    fun theWeatherWidgetShowsTheChosenCitysWeatherAndOpensTheWeatherTab() {
        MMKV.defaultMMKV().clearAll()
        Device.localCity(Device.launch(), "Springfield", "Springfield, IL 62701")
        val id = manager.createWidget(MinWeatherMelteVan::class.java, R.layout.view_min_weather_desk_widget)
        // The city's weather, not "No data yet".
        val weather = StandIn.await { hosted(id, 110, 110).findViewById<TextView>(R.id.tv_cur_tem_value).text.isNotBlank() }
        assertTrue("the widget shows ${shownTexts(hosted(id, 110, 110)).map { it.text }}", weather)
        tapWidget(id, 110, 110, R.id.rootView)
        val main = Device.open(MainActivity::class.java)
        assertTrue(StandIn.await { Device.settle(); main.viewBinding.bottomNav.selectedItemId == R.id.navigation_weather })
    }
}
