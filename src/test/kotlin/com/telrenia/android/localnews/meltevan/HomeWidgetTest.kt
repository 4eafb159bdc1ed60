package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetHostView
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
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
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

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

    /** texts: how many its content shows at least (the small news widget shows only its title over the cover). */
    private class Placed(val provider: Class<out AppWidgetProvider>, val layout: Int, val widthDp: Int, val heightDp: Int, val texts: Int = 2)

    @Test
    fun everyWidgetShowsItsContentReadable() {
        // A fresh install (MMKV's test store outlives the test).
        MMKV.defaultMMKV().clearAll()
        Device.launch()
        // The news widgets (the weather, trends, safety and points ones need a city a fresh install lacks).
        showReadable(
            Placed(MinNewsMelteVan::class.java, R.layout.view_min_news_desk_widget, 110, 110, texts = 1),
            Placed(BigNewsMelteVanProvider::class.java, R.layout.view_big_news_desk_widget, 250, 250),
            Placed(LongNewsMelteVan::class.java, R.layout.view_long_news_desk_widget, 250, 180),
        )
    }

    @Test
    fun theTrendsAndSafetyWidgetsShowTheChosenCitysDataReadable() {
        MMKV.defaultMMKV().clearAll()
        Device.localCity(Device.launch(), "Springfield", "Springfield, IL 62701")
        showReadable(
            Placed(MinGoogleTrendsMelteVan::class.java, R.layout.view_min_trends_desk_widget, 110, 110),
            Placed(BigGoogleTrendsMelteVan::class.java, R.layout.view_big_trends_desk_widget, 250, 180),
            // The small safety widget shows the report the big one fetched.
            Placed(BigSafetyMapMelteVan::class.java, R.layout.view_big_safety_map_desk_widget, 250, 180),
            Placed(MinSafetyMapMelteVan::class.java, R.layout.view_min_safety_map_desk_widget, 110, 110),
        )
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
        assertTrue(StandIn.await { hosted(id, 110, 110).findViewById<TextView>(R.id.tv_cur_tem_value).text.isNotBlank() })
        tapWidget(id, 110, 110, R.id.rootView)
        val main = Device.open(MainActivity::class.java)
        assertTrue(StandIn.await { Device.settle(); main.viewBinding.bottomNav.selectedItemId == R.id.navigation_weather })
    }
}
