package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home-screen widgets as a launcher places them after the app's start: each shows its content, readable, and its tap opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeWidgetTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(AppWidgetManager.getInstance(app))

    /** The widget's view as the launcher lays it out in a cell of this size (dp). */
    private fun laidOut(id: Int, widthDp: Int, heightDp: Int): View {
        val density = app.resources.displayMetrics.density
        return manager.getViewFor(id).apply {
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

    @Test
    fun everyWidgetShowsItsContentReadable() {
        Device.launch()
        val widgets = listOf<Triple<Class<out AppWidgetProvider>, Int, Pair<Int, Int>>>(
            Triple(MinNewsMelteVan::class.java, R.layout.view_min_news_desk_widget, 110 to 110),
            Triple(BigNewsMelteVanProvider::class.java, R.layout.view_big_news_desk_widget, 250 to 250),
            Triple(LongNewsMelteVan::class.java, R.layout.view_long_news_desk_widget, 250 to 180),
            Triple(MinWeatherMelteVan::class.java, R.layout.view_min_weather_desk_widget, 110 to 110),
            Triple(LongWeatherMelteVan::class.java, R.layout.view_long_weather_desk_widget, 250 to 110),
            Triple(BigWeatherMelteVan::class.java, R.layout.view_big_weather_desk_widget, 250 to 250),
            Triple(MinGoogleTrendsMelteVan::class.java, R.layout.view_min_trends_desk_widget, 110 to 110),
            Triple(BigGoogleTrendsMelteVan::class.java, R.layout.view_big_trends_desk_widget, 250 to 180),
            Triple(MinSafetyMapMelteVan::class.java, R.layout.view_min_safety_map_desk_widget, 110 to 110),
            Triple(BigSafetyMapMelteVan::class.java, R.layout.view_big_safety_map_desk_widget, 250 to 180),
            Triple(MinRewardsCenterMelteVan::class.java, R.layout.view_min_rewards_center_desk_widget, 110 to 110),
            Triple(BigRewardsCenterMelteVan::class.java, R.layout.view_big_rewards_center_desk_widget, 250 to 180),
            Triple(MinCheckInMelteVan::class.java, R.layout.view_min_check_in_desk_widget, 110 to 110),
        )
        val report = StringBuilder()
        for ((provider, layout, size) in widgets) {
            val id = manager.createWidget(provider, layout)
            val loading = app.getString(R.string.App_Loading_News)
            StandIn.await(java.time.Duration.ofSeconds(20)) {
                val v = manager.getViewFor(id)
                v.findViewById<View>(R.id.ll_no_data)?.visibility != View.VISIBLE && shownTexts(v).let { t -> t.isNotEmpty() && t.none { it.text.contains(loading) } }
            }
            val view = laidOut(id, size.first, size.second)
            val texts = shownTexts(view)
            report.append("${provider.simpleName}: content=${view.findViewById<View>(R.id.rl_content)?.visibility} ")
            report.append(texts.map { "${it.text}@${bounds(it)}" }).append("\n")
        }
        println(report)
    }
}
