package com.telrenia.android.localnews.ui.news.top

import android.appwidget.AppWidgetManager
import android.widget.ListView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.meltevan.BigWeatherMelteVan
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.AddTopNewsWidgetTipDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.binding.FragmentTopNewsBinding

/** The local tab's top news from the launcher: its widget tip's link shows, at a phone's width, the top news widget's preview with the hot news, and its Add button leads to adding the widget. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopNewsWidgetTipTest {
    @Test
    fun theTopNewsWidgetTipPreviewsTheHotNews() {
        val main = Device.launch()
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_local))
        Device.tapText(main.window.decorView, main.getString(R.string.App_Top_News))
        val b = Device.fragment(main, TopNewsFragment::class.java).binding as FragmentTopNewsBinding

        // The link in the tip: the dialog's preview lists three hot news, each with its title, apart from each other.
        Device.tapLink(b.tvAddWidgetTip)
        val root = Device.dialogRoot(Device.fragment(main, AddTopNewsWidgetTipDialog::class.java))
        // It reads at a phone's width: its preview spans most of the screen, under its title.
        val screen = main.resources.displayMetrics.widthPixels
        assertTrue(StandIn.await { Device.layOut(root); root.findViewById<android.view.View>(R.id.card).width >= screen * 3 / 4 && root.findViewById<android.view.View>(R.id.tv_widget_title).width > 0 })
        val list = root.findViewById<ListView>(R.id.list_view)
        assertTrue(StandIn.await { Device.settle(); Device.layOut(list); list.isShown && list.childCount == 3 })
        val rows = (0 until 3).map { list.getChildAt(it) }
        rows.forEach { assertTrue("${Device.texts(it)}", Device.texts(it).any { t -> t.isNotBlank() } && it.height > 0) }
        assertTrue(rows.zipWithNext().all { (a, c) -> a.bottom <= c.top })
        // Add asks the launcher to pin the widget; this one can't, so the guide to adding it by hand opens.
        Device.tapText(root, main.getString(R.string.App_RewardsCenter_Widget_Add))
        Device.open(com.telrenia.android.localnews.ui.meltevan.MelteVanGuidActivity::class.java)
    }

    @Test
    fun withTheBigWeatherWidgetOnTheHomeScreenNoWidgetTipShows() {
        val main = Device.launch()
        shadowOf(AppWidgetManager.getInstance(main.application)).createWidget(BigWeatherMelteVan::class.java, R.layout.view_big_weather_desk_widget)
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_local))
        Device.tapText(main.window.decorView, main.getString(R.string.App_Top_News))
        val b = Device.fragment(main, TopNewsFragment::class.java).binding as FragmentTopNewsBinding
        assertTrue(StandIn.await { b.rvHotNews.childCount > 0 && !b.tvAddWidgetTip.isShown })
    }
}
